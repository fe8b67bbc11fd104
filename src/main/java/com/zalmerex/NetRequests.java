package com.zalmerex;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NetRequests
{
    /**
     * Uses the server, port and path from Resources; every short overload below works the same
     * way.
     */
    public static String AdsRequest() throws Exception
    {
        return AdsRequest(Resources.SERVER, Resources.PORT, Resources.PATH);
    }

    public static String AdsRequest(String ipc_servidor, String ipc_puerto, String ipc_path) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_ads.php");

        // Nothing is added, so the POST body is an empty form; the 3 is only the list's initial
        // capacity.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


        try
        {
            // The call is synchronous and blocks the calling thread until the server answers or
            // the connection fails.
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            // Any status other than 200, redirects included, throws before the body is read.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            // EntityUtils decodes with the charset the entity declares, falling back to ISO-8859-1
            // when none is declared.
            return EntityUtils.toString(entity);
        }
        catch (IOException e)
        {
            // The IOException is rethrown as it is, so the caller sees the same types as if there
            // were no catch.
            throw e;
        }
    }

    public static String LoginRequest(String tlf, String token, String password) throws Exception
    {
        return LoginRequest(Resources.SERVER, Resources.PORT, Resources.PATH, tlf, token, password);
    }

    /**
     * Logs in with a phone number, token and password. The reply is what NetParse.ParseLogin reads
     * to fill Resources._contactoPropio.
     */
    public static String LoginRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String tlf, String token, String password) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_login.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("tlf", tlf));
        // "tipo" is always the fixed text "android", as in InviteRequest.
        nameValuePairs.add(new BasicNameValuePair("tipo", "android"));
        nameValuePairs.add(new BasicNameValuePair("token", token));
        // The password goes under "userpass" here, while the other requests send it as "pass".
        nameValuePairs.add(new BasicNameValuePair("userpass", password));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            // The entity stream can be read only once, so the body is read into a string a single
            // time and then both measured and returned.
            String rtnString = EntityUtils.toString(entity);
            // The response carries the user's password, so only its size is logged
            Log.d("Login: ", "response length " + rtnString.length());
            return rtnString;
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    public static String CheckRequest(String id, String pass, String lst) throws Exception
    {
        return CheckRequest(Resources.SERVER, Resources.PORT, Resources.PATH, id, pass, lst);
    }

    /**
     * id and pass are the account id and password that ParseLogin stored. lst is the
     * comma-separated number list from Resources._strContactsCheck, and the reply is parsed by
     * NetParse.ParseCheck.
     */
    public static String CheckRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String id, String pass, String lst) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_check.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("pass", pass));
        nameValuePairs.add(new BasicNameValuePair("lst", lst));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            return EntityUtils.toString(entity);
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    public static String DrinkRequest(String id, String pass, String img_drunk, String drunk_count, String bottle_count, String perfects_count) throws Exception
    {
        return DrinkRequest(Resources.SERVER, Resources.PORT, Resources.PATH, id, pass, img_drunk, drunk_count, bottle_count, perfects_count);
    }

    /**
     * All counters arrive already formatted as strings, and no check is made on them here.
     */
    public static String DrinkRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String id, String pass, String img_drunk, String drunk_count, String bottle_count, String perfects_count) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_drink.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("pass", pass));
        // The img_drunk argument is sent under the key "invited".
        nameValuePairs.add(new BasicNameValuePair("invited", img_drunk));
        nameValuePairs.add(new BasicNameValuePair("drunk", drunk_count));
        nameValuePairs.add(new BasicNameValuePair("bottles", bottle_count));
        nameValuePairs.add(new BasicNameValuePair("perfects", perfects_count));
        // Sends the current received-message id; for example, 42 is sent as "42", and the field is
        // 0 once it has been cleared.
        nameValuePairs.add(new BasicNameValuePair("idc", "" + Resources._idMsgRecibido));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            // Cleared only once the server has taken the request, so a failed one keeps it
            Resources._idMsgRecibido = 0;
            // The reset comes before the body is read, so an error while reading the body still
            // leaves the id at 0.
            return EntityUtils.toString(entity);
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    public static String InviteRequest(String id, String pass, String tlf, String subject, String image, String body) throws Exception
    {
        return InviteRequest(Resources.SERVER, Resources.PORT, Resources.PATH, id, pass, tlf, subject, image, body);
    }

    /**
     * Posts seven fields, with "tipo" fixed to "android" as in LoginRequest.
     */
    public static String InviteRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String id, String pass, String tlf, String subject, String image, String body) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_invite.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("pass", pass));
        nameValuePairs.add(new BasicNameValuePair("tlf", tlf));
        nameValuePairs.add(new BasicNameValuePair("tipo", "android"));
        nameValuePairs.add(new BasicNameValuePair("sub", subject));
        nameValuePairs.add(new BasicNameValuePair("img", image));
        nameValuePairs.add(new BasicNameValuePair("body", body));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            String rtnString = EntityUtils.toString(entity);
            // Logs the full reply body at debug level under the tag "Invite: ".
            Log.d("Invite: ", rtnString);
            return rtnString;
        }
        catch (IOException e)
        {
            throw e;
        }
    }


    public static String MailRequest(String id, String pass, String dest) throws Exception
    {
        return MailRequest(Resources.SERVER, Resources.PORT, Resources.PATH, id, pass, dest);
    }

    /**
     * Posts the account id, password and a "dest" value to the e-mail script and returns the body
     * unparsed.
     */
    public static String MailRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String id, String pass, String dest) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_email.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("pass", pass));
        nameValuePairs.add(new BasicNameValuePair("dest", dest));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            return EntityUtils.toString(entity);
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    public static String ProfileRequest(String id, String pass, String status, String name) throws Exception
    {
        return ProfileRequest(Resources.SERVER, Resources.PORT, Resources.PATH, id, pass, status, name);
    }

    /**
     * Updates the account's status and name; the reply body is returned unparsed.
     */
    public static String ProfileRequest(String ipc_servidor, String ipc_puerto, String ipc_path, String id, String pass, String status, String name) throws Exception
    {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("http://" + ipc_servidor + ":" + ipc_puerto + ipc_path + "ipc_profile.php");

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("pass", pass));
        nameValuePairs.add(new BasicNameValuePair("status", status));
        // The name is URL-encoded here and then form-encoded again by UrlEncodedFormEntity. "Ana
        // María" becomes "Ana+Mar%C3%ADa" and then goes out as "Ana%2BMar%25C3%25ADa", so one form
        // decode on the server yields "Ana+Mar%C3%ADa". The status field is encoded only once.
        nameValuePairs.add(new BasicNameValuePair("name", URLEncoder.encode(name, "utf-8")));

        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        try
        {
            HttpResponse response = httpClient.execute(httpPost);

            // Get hold of the response entity (-> the data):
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                throw new Exception("HttpStatus != SC_OK");
            }

            return EntityUtils.toString(entity);
        }
        catch (IOException e)
        {
            throw e;
        }
    }
}
