/*
 * Runs one SOAP call off the UI thread for either a Category screen or a Question_Details screen,
 * and reports back to the caller. The path is chosen by which constructor argument is null. A null
 * Question_Details means the chapter method with three parameters, and a null Category means the
 * sub-details method with four. onPreExecute checks connectivity and doInBackground builds the
 * request. getServiceResult makes the call and rethrows failures after logging them, and
 * getXMLResult turns each failure into null. onPostExecute then sends null to onError and a real
 * response to parsingSoapResponse.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.SoapParse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.zaldavo.tenth.social.science.mcq.gseb.AllCategory.Category;
import com.zaldavo.tenth.social.science.mcq.gseb.Question.Question_Details;
import com.zaldavo.tenth.social.science.mcq.gseb.Utils.AllURL;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A task to submit messages to a web service
 */
public class GetSOAPTask extends AsyncTask<String, Void, SoapObject> {
    private static final String TAG = "log_tag";

    /**
     * Every step branches on which of these two fields is null. If both are non-null, no branch
     * matches, so no request is sent and neither screen is called back.
     */
    private Category activity;
    private Question_Details detailsActivity;
    /**
     * This is sent unchanged as the SOAP action, while the method name comes from AllURL for each
     * path. The two match only if the caller passes the matching action, such as
     * AllURL.SOAP_ACTION_CHAPTER for the Category path.
     */
    private String str_SOAP_ACTION;


    public GetSOAPTask(Category activity, String str_SOAP_ACTION, Question_Details detailsActivity) {
        this.activity = activity;
        this.str_SOAP_ACTION = str_SOAP_ACTION;
        this.detailsActivity = detailsActivity;
    }

    /**
     * Without a network the error is reported and the task is cancelled, so no call is made and
     * onPostExecute does not report a second error.
     */
    protected void onPreExecute(){
       super.onPreExecute();
       if (detailsActivity == null) {
           //From Category
           if (!isNetworkAvailable(activity)) {
               activity.onError("Network error");
               cancel(true);
           }
       } else if (activity == null) {
           //From Question_Details
           if (!isNetworkAvailable(detailsActivity)) {
               detailsActivity.onError("Network error");
               cancel(true);
           }
       }
    }

    @Override
    protected SoapObject doInBackground(String... params) {
       SoapObject resSOAP = null;
       if (detailsActivity == null) {
           //From Category
           String str_NameSpace = AllURL.NAME_SPACE;
           String str_MethodName = AllURL.METHOD_NAME_CHAPTER;
           String str_URL = AllURL.URL;

           SoapObject request = new SoapObject(str_NameSpace, str_MethodName);
           // Parameters are positional: indexes 0 to 2 feed StdCode, SubCode and QTypeCode. Fewer
           // than three values throws on the background thread.
           request.addProperty("StdCode", params[0]);
           request.addProperty("SubCode", params[1]);
           request.addProperty("QTypeCode", params[2]);
           resSOAP = getXMLResult(request, str_URL, str_SOAP_ACTION);
       }

       else if (activity == null) {
           //From Question_Details
           String str_NameSpace = AllURL.NAME_SPACE;
           String str_MethodName = AllURL.METHOD_NAME_SUBDETAILS;
           String str_URL = AllURL.URL;

           SoapObject request = new SoapObject(str_NameSpace, str_MethodName);
           // This path needs four values, with ChapterCode at index 2 and QTypeCode moved to index
           // 3, so the two callers lay out their arguments differently.
           request.addProperty("StdCode", params[0]);
           request.addProperty("SubCode", params[1]);
           request.addProperty("ChapterCode", params[2]);
           request.addProperty("QTypeCode", params[3]);
           resSOAP = getXMLResult(request, str_URL, str_SOAP_ACTION);
       }
       return resSOAP;
    }

    /**
     * Any failure from getServiceResult becomes null after its stack trace is printed. No
     * exception reaches doInBackground, and onPostExecute reports the failure as a data error.
     */
    protected SoapObject getXMLResult(SoapObject request, String URL, String SOAP_ACTION) {
        SoapObject resSOAP;
        // The specific catches must come before IOException because ksoap2's SoapFault and
        // HttpResponseException extend it; placed after it, they would not compile.
        try {
            resSOAP = getServiceResult(URL, SOAP_ACTION, request);
        } catch (SoapFault e) {
            resSOAP = null;
            e.printStackTrace();
        } catch (HttpResponseException e) {
            resSOAP = null;
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            resSOAP = null;
            e.printStackTrace();
        } catch (IOException e) {
            resSOAP = null;
            e.printStackTrace();
        }
        return resSOAP;
    }

    /**
     * Runs on the UI thread. Null goes to the caller's onError, and anything else goes to its
     * parsingSoapResponse.
     */
    protected void onPostExecute(SoapObject soapResponse) {
       super.onPostExecute(soapResponse);
       if (soapResponse == null) {
           if (detailsActivity == null) {
               //From Category
               activity.onError("Getting Data Error");

           } else if (activity == null) {
               //From Question_Details
               detailsActivity.onError("Getting Data Error");
           }
       }
       else {
           if (detailsActivity == null) {
               //From Category
               activity.parsingSoapResponse(soapResponse);
           } else if (activity == null) {
               //From Question_Details
               detailsActivity.parsingSoapResponse(soapResponse);
           }
       }
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile data, then the active network is found connected.
     * A null NetworkInfo from any lookup counts as not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager.getActiveNetworkInfo();
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        return false;
    }

    //SOAP-Service
    public static SoapObject getServiceResult(String url, String SOAP_ACTION, SoapObject Request)
            throws XmlPullParserException, IOException {
        // Builds a SOAP 1.1 envelope with the ksoap2 dotNet flag set, which makes the request body
        // use the encoding that .NET web services expect.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(Request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
        // debug keeps the raw request and response dumps on the transport. The keep-alive property
        // is a process-wide system property, so this call turns off HTTP connection reuse for the
        // whole app.
        androidHttpTransport.debug = true;
        System.setProperty("http.keepAlive", "false");

        try {
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.getResponse();
            Log.v(TAG, result.toString());
            return result;
        } catch (SoapFault e) {
            Log.e(TAG, "SoapFaultException");
            throw e;
        } catch (HttpResponseException e) {
            Log.e(TAG, "HttpResponseException");
            throw e;
        } catch (XmlPullParserException e) {
            Log.e(TAG, "XmlPullParserException");
            throw e;
        } catch (IOException e) {
            Log.e(TAG, "IOException");
            throw e;
        }
    }
 }
