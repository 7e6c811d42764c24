/*
 * Callback that the chapter and history adapters use to hand the tapped model object back to
 * whatever implements it.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Adapter;

import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetChapter_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;

public interface OnItemClickListener {
    void onChapterItemClick(GetChapter_Model chapter_model);
    void onHistoryClick(GetHistory_Model chapter_model);
}
