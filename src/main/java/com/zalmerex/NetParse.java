/*
 * Turns the server's JSON replies into the shared static state held by Resources. Each parser
 * needs a top-level integer "response" equal to 1. Only then does it copy fields from "arguments"
 * into Resources and store the reply's "message" in _lastMessage. Any other code, a missing key or
 * malformed JSON makes it return false; an exception also overwrites _lastMessage, while a code
 * other than 1 leaves the previous message in place.
 */
package com.zalmerex;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetParse
{
    /**
     * Shared by all three parsers and never reset between calls; after a failure it holds
     * "EXCEPTION: " followed by the exception's toString().
     */
    public static String _lastMessage = "";

    public static boolean ParseAds(String respuesta)
    {
        boolean bRet = true;

        try
        {
            JSONObject mainObject = new JSONObject(respuesta);
            if (mainObject.getInt("response") == 1)
            {
                JSONObject arguments = mainObject.getJSONObject("arguments");
                // Fields are assigned one at a time, so if "img" is missing, _anuncioUrl has
                // already been overwritten even though the method returns false.
                Resources._anuncioUrl = arguments.getString("url");
                Resources._anuncioImg = arguments.getString("img");
                _lastMessage = mainObject.getString("message");
            }
            else
            {
                bRet = false;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            _lastMessage = "EXCEPTION: " + ex;
            bRet = false;
        }

        return bRet;
    }

    public static boolean ParseLogin(String respuesta)
    {
        boolean bRet = true;

        try
        {
            JSONObject mainObject = new JSONObject(respuesta);
            if (mainObject.getInt("response") == 1)
            {
                JSONObject arguments = mainObject.getJSONObject("arguments");
                Resources._contactoPropio.Id = arguments.getInt("id");
                // Only the integer 1 counts as active; 0, 2 or any other value gives false.
                Resources._contactoPropio.Active = (arguments.getInt("active") == 1)?true:false;
                Resources._contactoPropio.Password = arguments.getString("password");
                Resources._contactoPropio.LineaEstado = arguments.getString("status");
                Resources._contactoPropio.Nombre = arguments.getString("name");
                Resources._contactoPropio.Pendientes = arguments.getInt("pending");
                _lastMessage = mainObject.getString("message");
            }
            else
            {
                bRet = false;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            _lastMessage = "EXCEPTION: " + ex;
            bRet = false;
        }

        return bRet;
    }

    public static boolean ParseCheck(String respuesta)
    {
        boolean bRet = true;

        try
        {
            JSONObject mainObject = new JSONObject(respuesta);
            if (mainObject.getInt("response") == 1)
            {
                // Here "arguments" is an array whose entries carry "n" (a number looked up in
                // _mapContactosTelefono), "a" and "s".
                JSONArray arguments = mainObject.getJSONArray("arguments");
                for (int i = 0; i < arguments.length(); i++)
                {
                    JSONObject jarg = arguments.getJSONObject(i);
                    if (jarg != null)
                    {
                        Contacto contacto = Resources._mapContactosTelefono.get(jarg.getString("n"));
                        // Numbers not in the map and entries whose "a" is not 1 are skipped, and
                        // "a" is read only for known numbers. This loop only ever sets contacts
                        // active and never sets one back to inactive.
                        if ((contacto != null) && (jarg.getInt("a") == 1))
                        {
                            contacto.Active = true;
                            contacto.LineaEstado = jarg.getString("s");
                        }
                    }
                }

                _lastMessage = mainObject.getString("message");
            }
            else
            {
                bRet = false;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            _lastMessage = "EXCEPTION: " + ex;
            bRet = false;
        }

        return bRet;
    }

}
