package com.zaldavo.tenth.social.science.mcq.gseb.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetQuestion_Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps a prebuilt SQLite file shipped in the assets folder. The file is copied into the app's
 * database directory once. onCreate and onUpgrade are empty, so tables come only from that file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static String DB_PATH = null;

	private static String DB_NAME = "gseb_tenth_social_science_new.sqlite";

	private static SQLiteDatabase myDataBase;

	private static final String QUESTION_RESULT_TABLE = "Question_Result";

	private static final String RSTDNAME = "Std";

	private static final String RSUBNAME = "Sub";

	private static final String RCNAME = "ChapName";

	private static final String RRANS = "RightAns";

	private static final String RWANS = "WrongAns";

	private static final String QUESTION_TABLE = "Question_Details";

	private static final String STDNAME = "StdName";

	private static final String SUBNAME = "SubName";

	private static final String QNAME = "QuestionName";

	private static final String OPTIONONE = "OptionOne";

	private static final String OPTIONTWO = "OptionTwo";

	private static final String OPTIONTHREE = "OptionThree";

	private static final String OPTIONFOUR = "OptionFour";

	private static final String ANSWER = "Answer";

	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH is static and is reassigned on every construction. checkDataBase and
		// openDataBase build the full path from it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method and empty database will be created into
			// the
			// default system path
			this.getReadableDatabase();
			// getReadableDatabase creates the databases directory and an empty file at the target
			// path. Closing afterwards releases that file before it is overwritten by the copy.
			this.close();
			try {
				// Copy the database from assests
				copyDataBase();
			} catch (IOException e) {
				// A failed copy surfaces as an Error, not as the IOException the method declares.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		boolean checkDB = false;

		try {
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			// Only the file's existence is tested. Any file at the path counts as present and
			// stops the copy.
			checkDB = dbfile.exists();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		return checkDB;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName;

		// From API 28, the output path is taken from the path the framework opened. That handle is
		// closed before the asset bytes are written over the file.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			SQLiteDatabase db = new DataBaseHelper(myContext).getReadableDatabase();
			outFileName = db.getPath();
			db.close();
		} else {
			outFileName = DB_PATH + DB_NAME;
		}

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; the loop also stops on a zero-length read.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Replaces the static handle on every call, closing the one it held. Insert and query
		// methods call this first.
		if (myDataBase != null && myDataBase.isOpen())
			myDataBase.close();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public synchronized void close() {

		// Closes the static handle opened by openDataBase as well as the helper's own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public long InsertQuestion(String stdname, String subname, String _QName, String _option1, String _option2,
			String _option3, String _option4, String _answer) throws SQLException {

		openDataBase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(STDNAME, stdname);
		initialValues.put(SUBNAME, subname);
		initialValues.put(QNAME, _QName);
		initialValues.put(OPTIONONE, _option1);
		initialValues.put(OPTIONTWO, _option2);
		initialValues.put(OPTIONTHREE, _option3);
		initialValues.put(OPTIONFOUR, _option4);
		initialValues.put(ANSWER, _answer);

		// Returns the new row id, or -1 if the insert fails. The handle is left open.
		return myDataBase.insert(QUESTION_TABLE, null, initialValues);
	}

	public void DeleteAll() {
		// Uses the static handle without opening it, so openDataBase must have run before this.
		myDataBase.delete(QUESTION_TABLE, null, null);
	}

	public ArrayList<GetQuestion_Model> getAllQuestions() {

		openDataBase();

		Cursor crs_query = null;
		ArrayList<GetQuestion_Model> arl_question = null;

		try {

			// Rows come back in a new random order on each call. Indexes 0 to 8 assume the table's
			// column order: id, then the eight question columns.
			crs_query = myDataBase.rawQuery("select * from " + QUESTION_TABLE + " ORDER BY RANDOM() ", null);
			arl_question = new ArrayList<GetQuestion_Model>();

			for (int i = 0; i < crs_query.getCount(); i++) {
				crs_query.moveToNext();

				GetQuestion_Model model_question = new GetQuestion_Model();
				model_question.setID(crs_query.getString(0));
				model_question.setStdName(crs_query.getString(1));
				model_question.setSubName(crs_query.getString(2));
				model_question.setQuestionName(crs_query.getString(3));
				model_question.setOption1(crs_query.getString(4));
				model_question.setOption2(crs_query.getString(5));
				model_question.setOption3(crs_query.getString(6));
				model_question.setOption4(crs_query.getString(7));
				model_question.setAnsGuj(crs_query.getString(8));
				arl_question.add(model_question);
			}
			// The handle is closed after reading, so each call reopens it.
			myDataBase.close();
			crs_query.close();
			SQLiteDatabase.releaseMemory();

		} catch (Exception exception) {
			// If the query itself throws, null is returned. If a later step throws, the rows read
			// so far are returned.
			exception.printStackTrace();
		}
		return arl_question;
	}

	public long InsertResult(String rstdname, String rsubname, String rcname, int rrans, int rwans)
			throws SQLException {

		openDataBase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(RSTDNAME, rstdname);
		initialValues.put(RSUBNAME, rsubname);
		initialValues.put(RCNAME, rcname);
		// Counts are stored as integers but read back as strings in getHistory.
		initialValues.put(RRANS, rrans);
		initialValues.put(RWANS, rwans);

		return myDataBase.insert(QUESTION_RESULT_TABLE, null, initialValues);
	}

	public ArrayList<GetHistory_Model> getHistory() {

		openDataBase();

		Cursor crs_query = null;
		ArrayList<GetHistory_Model> arl_result = null;

		try {

			// Newest results come first by ID. Indexes 0 to 5 follow the table's column order.
			crs_query = myDataBase.rawQuery("select * from " + QUESTION_RESULT_TABLE + " ORDER BY ID DESC ", null);
			arl_result = new ArrayList<GetHistory_Model>();

			for (int i = 0; i < crs_query.getCount(); i++) {
				crs_query.moveToNext();

				GetHistory_Model model_result = new GetHistory_Model();
				model_result.setStr_ID(crs_query.getString(0));
				model_result.setStr_STD(crs_query.getString(1));
				model_result.setStr_SUB(crs_query.getString(2));
				model_result.setStr_ChapterName(crs_query.getString(3));
				model_result.setStr_RightAns(crs_query.getString(4));
				model_result.setStr_WrongAns(crs_query.getString(5));

				arl_result.add(model_result);
			}

			myDataBase.close();
			crs_query.close();
			SQLiteDatabase.releaseMemory();

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return arl_result;
	}
	
}
