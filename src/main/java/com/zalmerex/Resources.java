/*
 * Holds app-wide static state: the server address, the user's own contact and stored credentials,
 * the contact lists and lookup maps, and flags that other code polls. Load must run first. It
 * stores the Activity in _game, which the loaders and isOnline use, reads the saved phone, token
 * and password, may start a login, and loads database contacts on a background thread.
 * LoadContactosTelefono reads the address book into _listContactos, the number map and the letter
 * index, collecting numbers into _strContactsCheck. LoadContactosCheck sends that list to the
 * server so ParseCheck can mark matches active. These are plain statics with no locking, and
 * background threads write several of them.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Resources
{
    /**
     * Set once at class load; the JVM system property "zalmerex.server" overrides the built-in
     * default.
     */
    public static final String SERVER           = System.getProperty("zalmerex.server", "www.appserver.example");
    /**
     * Can be overridden by the "zalmerex.port" property and falls back to "80" otherwise.
     */
    public static final String PORT             = System.getProperty("zalmerex.port", "80");
    /**
     * Must start and end with "/", because NetRequests appends script names directly after it.
     */
    public static final String PATH             = "/Publico/";

    /**
     * Letter index whose keys are "A" to "Z" plus "#", filled by LoadContactosTelefono in the
     * order the contacts are read.
     */
    public static Map<String, List<Contacto>> _mapListinTelefonico      = new HashMap<String, List<Contacto>>();
    /**
     * Maps a cleaned number to its contact. A later contact with the same number replaces the
     * earlier one, so ParseCheck updates only the last.
     */
    public static Map<String, Contacto>       _mapContactosTelefono     = new HashMap<String,Contacto>();
    /**
     * The DB and phone loaders both append without clearing, so running a loader twice duplicates
     * entries.
     */
    public static ArrayList<Contacto>         _listContactos            = new ArrayList<Contacto>();

    /**
     * Filled by ParseLogin; Load blanks Cargado, Nombre and LineaEstado before any login.
     */
    public static Contacto                      _contactoPropio           = new Contacto();
    public static Contacto                      _contactoSeleccionado;
    /**
     * Sent as "idc" by DrinkRequest and reset to 0 after that request gets a 200 reply.
     */
    public static int                           _idMsgRecibido;
    /**
     * Must be true for LoadContactosCheck to contact the server.
     */
    public static boolean                       _contactoLoaded = false;
    public static String                        _tokenAlmacenado = "";
    public static String                        _telefonoAlmacenado = "";
    public static String                        _passwordAlmacenado = "";
    public static SharedPreferences             _settings;
    public static boolean                       _contactsLoaded = false;
    public static boolean                       _contactsChecked = false;
    /**
     * LoadContactosCheck clears this on every path, whatever the result.
     */
    public static boolean                       _contactsChecking = false;
    public static boolean                       _loginDone = false;
    public static String                        _correoAmigo = "";

    public static boolean                       _primerInicio = false;
    public static String                        _auxNombrePrimer = "";
    public static String                        _auxLemaPrimer = "";

    public static String                        _anuncioUrl = "";
    public static String                        _anuncioImg = "";


    public static Activity _game = null;


    /**
     * Comma-separated numbers such as "600111222,600333444". It is only appended to and never
     * reset here.
     */
    public static String _strContactsCheck = "";


    private static boolean      _loaded = false;
    /**
     * Private and never set to true, so isValid returns exactly _loaded.
     */
    private static boolean      _dirty = false;

    /**
     * Appends each row of the local "users" table as an active contact with a name and an email.
     * The helper is built on _game rather than the argument, so Load must have run first.
     */
    public static void LoadContactosBD(Activity game)
    {
        BadgeSQLiteHelper badgeDBHelper = new BadgeSQLiteHelper(_game, "ZalmeRex", null, 1);

        SQLiteDatabase db = badgeDBHelper.getWritableDatabase();
        if (db != null)
        {
            String[] columns = {"name", "email", "allowProgrammed", "ban"};
            String selection = null;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = null;

            Cursor cur = db.query("users", columns, selection, selectionArgs, groupBy, having, orderBy);

            int iCountReg = 0;
            while (cur.moveToNext())
            {
                Contacto contacto  = new Contacto();
                // Database contacts are marked active without a server check and have no phone
                // number, so they never enter _mapContactosTelefono.
                contacto.Active     = true;
                // Cursor indexes follow the columns array, so 0 is the name and 1 is the email.
                contacto.Nombre     = cur.getString(0);
                contacto.Correo     = cur.getString(1);
                _listContactos.add(contacto);
                iCountReg++;
            }

            cur.close();
            db.close();
        }

        // Set even when no database could be opened.
        _contactsLoaded = true;

    }


    public static void LoadContactosTelefono(Activity game)
    {
        // Runs 'A' up to but not including '[', the character after 'Z', which gives 26 buckets.
        // Re-running replaces the lists stored under each letter key.
        for (char letra='A'; letra < '['; letra++)
        {
            List<Contacto> listContactos = new LinkedList<Contacto>();
            _mapListinTelefonico.put("" + letra, listContactos);
        }
        List<Contacto> listContactos = new LinkedList<Contacto>();
        _mapListinTelefonico.put("#", listContactos);

        try
        {
            // Rows are sorted by display name, so each letter bucket ends up in name order.
            Cursor cursor = game.getApplicationContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[] {ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID},null, null,ContactsContract.Contacts.DISPLAY_NAME);

            //Lo volvemos al principio
            cursor.moveToFirst();

            //Índices del id, el nombre y la foto
            int peopleId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameId = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int photoId = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);

            //Recorremos todos los contactos.
            do
            {
                // With an empty address book there is no current row, so this read throws and the
                // outer catch logs it. The indexing after the try then runs on whatever
                // _listContactos already holds.
                String NombreContactoActual = cursor.getString(nameId);

                if (NombreContactoActual != null && NombreContactoActual.startsWith("H"))
                {

                }

                // A failure for one contact is logged, and the loop goes on to the next contact.
                try
                {
                    int contactId;
                    contactId = cursor.getInt(peopleId);
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    uri = ContentUris.withAppendedId(uri, contactId);

                    String correo = "";
                    Cursor emailCur = game.getApplicationContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{contactId + ""}, null);
                    // Each pass overwrites correo, so the contact keeps the last email returned;
                    // with no email it stays "".
                    if (emailCur.moveToFirst())
                    {
                        int emailIdx = emailCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA);
                        do
                        {
                            correo = emailCur.getString(emailIdx);
                        } while (emailCur.moveToNext());
                    }
                    emailCur.close();

                    //Obtenemos todos los números de un contacto concreto
                    Cursor pCur = game.getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId + ""}, null);
                    //Recorremos estos números
                    if (pCur != null && pCur.moveToFirst())
                    {
                        int nNumberColumn = pCur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        do
                        {
                            String strNumberPhone = pCur.getString(nNumberColumn);

                            if (strNumberPhone == null)
                            {
                                // In a do-while, continue jumps to the moveToNext() condition, so
                                // a null number only skips that row.
                                continue;
                            }

                            // One Contacto is made per phone number, so a person with two numbers
                            // gives two entries that share a name and an email.
                            Contacto contacto = new Contacto();

                            contacto.TelefonoInicial = strNumberPhone;

                            // Cleanup example: "+34 (600) 11-22-33" loses "-", "(", ")" and spaces
                            // to give "+34600112233", and then "+34" is removed to leave
                            // "600112233". replace removes "+34" wherever it occurs, not only at
                            // the start.
                            strNumberPhone = strNumberPhone.replace("-", "");
                            strNumberPhone = strNumberPhone.replace("(", "");
                            strNumberPhone = strNumberPhone.replace(")", "");
                            strNumberPhone = strNumberPhone.replace(" ", "");
                            strNumberPhone = strNumberPhone.replace("+34", "");

                            // The first number starts the list and each later one is prefixed with
                            // a comma. Numbers shorter than nine characters are also included.
                            _strContactsCheck += (_strContactsCheck.equals("")?strNumberPhone:("," + strNumberPhone));
                            contacto.Correo = correo;
                            contacto.Nombre = cursor.getString(nameId);
                            contacto.Imagen = cursor.getString(photoId);
                            contacto.PhotoId = cursor.getLong(photoId);
                            contacto.ContactId = cursor.getLong(peopleId);
                            contacto.Telefono = strNumberPhone;
                            contacto.LineaEstado = "<Invitar a Sidrapp>";
                            // Phone contacts start inactive until ParseCheck finds them in the
                            // server's reply.
                            contacto.Active = false;
                            _listContactos.add(contacto);
                        } while (pCur.moveToNext());
                    }
                    pCur.close();

                }
                catch (Exception e)
                {
                    Log.d(Resources.class.getSimpleName(), "error pCur: " + e.toString());
                }

            } while(cursor.moveToNext());
            cursor.close();
        }
        catch (Exception e)
        {
            Log.d(Resources.class.getSimpleName(), "error cursor: " + e.toString());
        }

        // Goes over all of _listContactos, including database contacts and entries from earlier
        // runs.
        for (Contacto contacto: _listContactos)
        {
            // Numbers shorter than 9 characters after cleanup stay in the list but are neither
            // indexed nor matched by ParseCheck.
            if ((contacto.Telefono != null) && (contacto.Telefono.length() >= 9))
            {
                _mapContactosTelefono.put(contacto.Telefono, contacto);

                // A contact without a name goes under "#"
                String letra = TextUtils.isEmpty(contacto.Nombre) ? "#" : contacto.Nombre.substring(0, 1).toUpperCase();
                // Only uppercase A–Z gets its own bucket. A name starting with "3", or one
                // starting with "é" (which uppercases to "É"), goes under "#".
                Character auxChar = letra.toCharArray()[0];
                if ((auxChar >= 'A') && (auxChar <= 'Z'))
                {
                    _mapListinTelefonico.get(letra).add(contacto);
                }
                else
                {
                    _mapListinTelefonico.get("#").add(contacto);
                }
            }
        }

        _contactsLoaded = true;
    }

    /**
     * Makes a blocking network call, so it is meant to run on the thread started by
     * PieceLoadContactosCheck.
     */
    public static void LoadContactosCheck()
    {
        Log.d("CONTACTOS", "CHECKING");
        if (_contactoLoaded)
        {
            try
            {
                // The integer id is sent as its decimal string.
                String respuesta = NetRequests.CheckRequest(_contactoPropio.Id + "", _contactoPropio.Password, _strContactsCheck);

                // If ParseCheck returns false, _contactsChecked keeps its previous value.
                if (NetParse.ParseCheck(respuesta))
                {
                    _contactsChecked = true;
                    Log.d("CONTACTOS", "CHECKING OK");
                }
            }
            catch (Exception ex)
            {
                Log.d("EXCEPTION", ex.toString());
                // Only CheckRequest can throw up to here, since ParseCheck catches its own
                // exceptions.
                _contactsChecked = false;
                Log.d("CONTACTOS", "CHECKING FALSE");
            }
        }

        _contactsChecking = false;
        Log.d("CONTACTOS", "CHECKING FALSE");
    }

    public static boolean Load(final Activity game)
    {
        // load resources in their static userSettings

        _game = game;

        // Mode 0 is Context.MODE_PRIVATE.
        _settings = _game.getApplicationContext().getSharedPreferences("ZalmeRex", 0);

        _contactoPropio.Cargado = false;
        _contactoPropio.Nombre = "";
        _contactoPropio.LineaEstado = "";

        _telefonoAlmacenado = _settings.getString("tlf", "");
        _tokenAlmacenado = _settings.getString("token", "");
        _passwordAlmacenado = _settings.getString("password", "");

        Log.d("TELEFONO ALMACENADO", "TELEFONO: " + _telefonoAlmacenado);
        // Token and password are secrets: only whether they are stored is logged
        Log.d("TOKEN ALMACENADO", "TOKEN: " + (_tokenAlmacenado.equals("") ? "" : "***"));
        Log.d("PASSWORD ALMACENADO", "TOKEN: " + (_passwordAlmacenado.equals("") ? "" : "***"));

        // A login starts only when both the phone number and the token are stored; the password
        // may be empty.
        if ((!_telefonoAlmacenado.equals(""))  && (!_tokenAlmacenado.equals("")))
        {
            Utils.threadLogin(_telefonoAlmacenado, _tokenAlmacenado, _passwordAlmacenado);
        }

        // Contacts load in the background and Load returns at once, so callers should check
        // _contactsLoaded rather than assume the load has finished.
        Thread loadThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                PieceLoadContactos();
            }

        });

        loadThread.start();

        // Set before the loading thread finishes, so isValid can be true while contacts are still
        // loading.
        _loaded = true;
        return true;
    }

    public static void CargaComun()
    {
    }

    /**
     * Runs the database loader on the calling thread; LoadContactosBD has already set the flag
     * itself.
     */
    public static void PieceLoadContactos()
    {
        LoadContactosBD(_game);
        _contactsLoaded = true;
    }

    /**
     * Runs on the caller's thread and reads the contacts provider, which needs the READ_CONTACTS
     * permission.
     */
    public static void PieceLoadContactos2()
    {
        LoadContactosTelefono(_game);
        _contactsLoaded = true;
    }

    public static void PieceLoadContactosCheck()
    {
        // Each call starts a new thread, and nothing here prevents two checks from running at the
        // same time.
        Thread loadThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                LoadContactosCheck();
            }

        });

        loadThread.start();
    }

    public static boolean isValid()
    {
        return _loaded && !_dirty;
    }

    public static boolean isOnline()
    {
        // Needs _game, which Load sets; a network that is only connecting still counts as online.
        ConnectivityManager cm = (ConnectivityManager) _game.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }
}
