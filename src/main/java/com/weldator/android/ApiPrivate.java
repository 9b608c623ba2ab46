/*
 * Drives the device side of a REST back end over OkHttp. It registers the device, keeps an OAuth2
 * client-credentials token and sends positions. It also installs, uninstalls, lists and patches
 * app authorizations. Every request goes through apiRequest, which adds fixed SDK headers and,
 * when asked, a bearer token that it fetches again once it is missing, malformed or expired. Calls
 * that need an account first pass through checkDeviceRegistartion, which registers the device
 * lazily. installMA, uninstallMA and getInstalledApps do their work on new threads and report back
 * through the module's callbacks. The other public methods block the calling thread until the
 * server answers. Shared state is the module and the cached token, and requestToken and
 * registerDevice are synchronized.
 */
package com.weldator.android;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to call the API of WeldaTor Back-End
 *
 * in this class can be find the managing of the calls to the API to get and
 * update user's info
 */


class ApiPrivate {

    // log tag
    private static final String TAG_API = "API";

    // JSON type
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Used for logging and to read the server prefix from the manifest meta-data.
     */
    private Context context;
    /**
     * Only the second constructor sets this. Objects built with the Context-only constructor leave
     * it null, so they can use only the code paths that never touch the module, such as
     * getAppIdInfo.
     */
    private ManagerDistributedArchitecture module;
    // HTTP client (OkHtttp)
    private OkHttpClient client = new OkHttpClient();
    // Token object
    private JSONObject token;


    /**
     * Constructor
     *
     * @param context from where this class is called
     */
    protected ApiPrivate(Context context){
        this.context = context;
    }

    protected ApiPrivate(ManagerDistributedArchitecture module){
        this.module = module;
        // The context comes from the module's service, so logging and meta-data lookups use that
        // service.
        this.context = module.getWeldaTorService();
    }


    /**
     * The server prefix, from the com.weldator.server meta-data (the stand-in on this machine).
     */
    private String server() {
        return UtilityManifest.getStringMetaDataValue(context, "com.weldator.server");
    }

    /**
     * Serializes the app to JSON and reads it back into PatchableAppModel, which drops every field
     * except label, inAppNotificationId and guToken, because Gson ignores unknown keys. It then
     * writes the result again with nulls kept. For example, an app with appId "a1" and label "x"
     * yields {"label":"x","inAppNotificationId":null,"guToken":null}.
     */
    private String getPatchableAppJson(ManagerDistributedArchitecture.App appModel) {
        Gson gson = new GsonBuilder().serializeNulls().create();

        return gson.toJson(gson.fromJson(gson.toJson(appModel), PatchableAppModel.class));
    }

    /**
     * Sends the whitelisted fields as a PATCH to this device's app entry with a bearer token. It
     * returns false when there is no response or the response is not 2xx. On success the body is
     * closed unread.
     */
    boolean patchMe(ManagerDistributedArchitecture.App me) {
        boolean result = true;

        String body = getPatchableAppJson(me);

        Response response = apiRequest(
            server() + "/v1/apps/" + module.getAppId(),
            Method.PATCH, body, true);

        if (!checkResponse(response)) {
            UtilityLogger.logE(context, TAG_API, "Unable to set label");
            UtilityLogger.logE(context, TAG_API, "request body: " + body.toString());
            result = false;
        } else {
            closeResponse(response);
        }
        return result;
    }

    /**
     * Method to send a position to the server
     * <p/>
     * Basically make the call to the API
     *
     * @param positionsBlock LinkedList of PositionModel object
     *                       the positions needs to be with the JSON format
     * @return result of the operation
     */
    boolean updatePosition(LinkedList<PositionModel> positionsBlock) {

        // Registers the device if needed, then posts the whole block as one JSON object. It
        // returns true only on a 2xx response.
        boolean result = false;

        UtilityLogger.logI(context, TAG_API, "sending position");

        // check if the device is registered
        if (!checkDeviceRegistartion()) {
            UtilityLogger.logE(context, TAG_API, "Unable to push position(s)");
        }
        // if the device is registered
        else {
            // url to which make the request
            String url = server() + "/v1/positions";

            Gson gson = new GsonBuilder().serializeNulls().create();
            // Wrapping the list in PositionBlock gives the body the shape {"items":[{...},{...}]},
            // and serializeNulls keeps empty boxed fields as null.
            String body = gson.toJson(new PositionBlock(positionsBlock), PositionBlock.class);

            UtilityLogger.logD(context, TAG_API, "body: " + body);

            Response response = apiRequest(url, Method.POST, body, true);

            if (!checkResponse(response)) {
                UtilityLogger.logE(context, TAG_API, "Unable to push position(s)");
                UtilityLogger.logE(context, TAG_API, "request body: " + body.toString());
            } else {

                closeResponse(response);
                UtilityLogger.logD(context, TAG_API, "position(s) pushed");

                result = true;
            }
        }
        return result;
    }


    /**
     * Returns a two-element array: the HTTP status and, on 2xx, the parsed RegistredApp. On a
     * non-2xx status the second slot stays null. It returns null when no response arrives or the
     * body cannot be read. Test mode skips the network and answers 200 with this package's own
     * name and signing fingerprint.
     */
    protected Object[] getAppIdInfo(String appId, String authInfo, boolean testMode) {

        Object[] reply;

        if (testMode){

            RegistredApp registredApp = new RegistredApp();

            registredApp.android = new RegistredApp.AndroidId();
            registredApp.android.packageName = context.getPackageName();
            registredApp.android.fingerprints = new String[]{UtilityManifest.getFingerprint(context)};

            reply = new Object[]{200, registredApp};
        }else {
            Log.i("WeldaTorService", "Sending request to server to get appID info");

            // create a request builder
            Request.Builder builder = new Request.Builder();


            // Builds an HTTP Basic credential from authInfo using the platform default charset.
            // For example, "user:pass" becomes "Basic dXNlcjpwYXNz".
            byte[] data = Base64.encodeBase64(authInfo.getBytes());
            String authString = "Basic " + new String(data);

            // add header for basic authentication
            builder.addHeader("Authorization", authString);

            // Passes needToken=false and the prepared builder, so this request carries the Basic
            // header instead of a bearer token.
            Response response = apiRequest(
                server() + "/v1/applications/" + appId, Method.GET,
                null, false, builder);

            if (response == null) {
                reply = null;
            } else if (!checkResponse(response)) {
                UtilityLogger.logE(context, TAG_API, "Unable to get installed App ID info");
                reply = new Object[2];
                reply[0] = response.code();
            }else {

                // create a Gson object to parse the JSON response
                Gson gson = new Gson();

                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                reply = new Object[2];
                reply[0] = response.code();
                reply[1] = gson.fromJson(body, RegistredApp.class);
            }
        }
        return reply;
    }

    void installMA(final ManagerDistributedArchitecture.App app) {

        // Marked as pending on the calling thread, before the worker starts. The worker either
        // clears the mark on any failure or reports success through onAuthorizationAddedToServer.
        module.addToAuthorizationRequestsList(app.appId, true);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // if the device is not registered
                if (!checkDeviceRegistartion()) {
                    UtilityLogger.logE(context, TAG_API, "Unable to install app");
                    module.removeFromAuthorizationRequestsList(app.appId);
                } else {
                    // url to which make the request
                    String url = server() + "/v1/apps";

                    // create a Gson object to serialize the app

                    Gson gson = new GsonBuilder().serializeNulls().create();

                    // Posts the full app object, with nulls kept, unlike patchMe, which sends only
                    // the patchable fields.
                    String body = gson.toJson(app);

                    UtilityLogger.logD(context, TAG_API, "body of the request: " + body);

                    Response response = apiRequest(url, Method.POST, body, true);

                    if (!checkResponse(response)) {
                        UtilityLogger.logE(context, TAG_API, "Unable to install app");
                        UtilityLogger.logE(context, TAG_API, "request body: " + body.toString());
                        module.removeFromAuthorizationRequestsList(app.appId);
                    } else {

                        closeResponse(response);
                        module.onAuthorizationAddedToServer(app.appId);

                        UtilityLogger.logD(context, TAG_API, "App: " + app.appId + " installed");
                    }
                }
            }
        });
        thread.start();
    }

    void uninstallMA(final String appId) {

        UtilityLogger.logE(context, TAG_API, "Uninstalling app: " + appId);

        // Marked as a pending removal, with false, before the background DELETE. A failure clears
        // the mark, and success calls onAuthorizationRemovedFromServer.
        module.addToAuthorizationRequestsList(appId, false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // if the device is not registered
                if (!checkDeviceRegistartion()) {
                    UtilityLogger.logE(context, TAG_API, "Unable to uninstall app");
                    module.removeFromAuthorizationRequestsList(appId);

                } else {
                    // url to which make the request
                    String url = server() + "/v1/apps/" + appId;

                    Response response = apiRequest(url, Method.DELETE, null, true);

                    if (!checkResponse(response)) {
                        UtilityLogger.logE(context, TAG_API, "Unable to uninstall app");
                        module.removeFromAuthorizationRequestsList(appId);
                    } else {
                        closeResponse(response);
                        module.onAuthorizationRemovedFromServer(appId);

                        UtilityLogger.logD(context, TAG_API, "App: " + appId + " uninstalled");
                    }
                }
            }
        }).start();
    }

    void getInstalledApps() {
        // The flag stays true while the fetch runs. Every path in the worker sets it back to
        // false, including a missing "items" array.
        module.setRequestSentServerAuthorizedApp(true);

        new Thread(new Runnable() {
            @Override
            public void run() {

                UtilityLogger.logI(context, TAG_API, "requesting list installed app");


                // if the device is not registered
                if (!checkDeviceRegistartion()) {
                    UtilityLogger.logE(context, TAG_API, "Unable to get installed apps");
                    module.setRequestSentServerAuthorizedApp(false);
                } else {
                    // url to which make the request
                    String url = server() + "/v1/apps";

                    Response response = apiRequest(url, Method.GET, null, true);

                    if (!checkResponse(response)) {
                        UtilityLogger.logE(context, TAG_API, "Unable to get installed apps");
                        module.setRequestSentServerAuthorizedApp(false);
                    } else {

                        JSONObject bodyJson = getBodyFromResponse(response);
                        if (bodyJson == null) {
                            UtilityLogger.logE(context, TAG_API, "Unable to get installed apps");
                            module.setRequestSentServerAuthorizedApp(false);
                        } else {
                            try {
                                // Expects the list under the top-level "items" key of the response
                                // JSON.
                                module.onReceivedAuthorizedOnServer(bodyJson.getJSONArray("items"));
                            } catch (JSONException e) {
                                UtilityLogger.logE(context, TAG_API, "Unable to get \"items\" from body");
                                UtilityLogger.logE(context, TAG_API, "Unable to get installed apps");
                                e.printStackTrace();
                            }

                            module.setRequestSentServerAuthorizedApp(false);

                            UtilityLogger.logD(context, TAG_API, "List of apps received");
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Request the token
     *
     * @return result of the request operation
     */
    private synchronized boolean requestToken() {
        // default value
        boolean result = true;

        UtilityLogger.logI(context, TAG_API, "Requesting new token");

        // if token is not correct
        if (!checkToken()) {

            // getting the url
            String url = server() + "/v1/oauth2/token";


            // getting the body of the request
            String body;
            try {
                body = new JSONObject()
                    .put("clientId", module.getDeviceId())
                    .put("clientSecret", module.getDeviceSecret())
                    .put("grantType", "client_credentials")
                    .toString();

            } catch (JSONException e) {
                UtilityLogger.logE(context, TAG_API, "Unable to construct the body");
                e.printStackTrace();
                return false;
            }

            Response response = apiRequest(url, Method.POST, body, false);

            // checkResponse consumes the body it logs, so a 400 body is kept for the parsing below
            String errorBody = "";
            // An OkHttp body can be read only once. The 400 body is saved as a string and the
            // response is rebuilt around it, so that checkResponse's logging can consume that
            // copy.
            if (response != null && response.code() == 400) {
                try {
                    errorBody = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                response = copyWithBody(response, errorBody);
            }

            if (!checkResponse(response)) {
                UtilityLogger.logE(context, TAG_API, "Unable to request the token");

                // if unauthorized...
                if (response != null && response.code() == 400) {

                    // check response body
                    if (response.body() == null) {
                        UtilityLogger.logE(context, TAG_API, "No body in response");
                        return false;
                    }

                    // construct Gson object
                    Gson gson = new Gson();

                    // Rebuilt again from the saved string because checkResponse has already
                    // drained the previous copy.
                    response = copyWithBody(response, errorBody);

                    // convert Json response to object
                    try {
                        ErrorModel error = gson.fromJson(response.body().string(), ErrorModel.class);

                        // Only the "InvalidCredentials" error code tells the module that the
                        // stored device credentials were rejected. Other 400 codes just make the
                        // call return false.
                        if (error.error.code.equals("InvalidCredentials")) {
                            module.onUnauthorizedOnRequestingTheToken();
                        }

                    } catch (JsonSyntaxException e) {
                        UtilityLogger.logE(context, TAG_API, "Error while parsing Json");
                        e.printStackTrace();
                        return false;
                    } catch (IOException e) {
                        UtilityLogger.logE(context, TAG_API, "Error while parsing Json");
                        e.printStackTrace();
                        return false;
                    }
                }

                // default value
                result = false;
            } else {

                // getting json from request response
                JSONObject newToken = getBodyFromResponse(response);

                // if the result is null
                if (newToken == null) {
                    UtilityLogger.logE(context, TAG_API, "Unable to set the token");

                    // setting the default value
                    result = false;
                }
                // if the result is not null
                else {

                    // Stored without checking its shape here. checkToken tests well-formedness and
                    // expiry before the next use.
                    token = newToken;
                    UtilityLogger.logD(context, TAG_API, "Token got");

                }
            }
        }
        // returning the result of the request operation
        return result;
    }


    /**
     * Method to register the device with the server
     * <p/>
     * Basically make the call to the API, if anything is worng it
     * returns a false value
     *
     * @return result of the operation: true if not worng, false otherwise
     */
    synchronized boolean registerDevice() {

        boolean result = true;

        UtilityLogger.logI(context, TAG_API, "requesting registering");


        if (module.isDeviceRegistered()) {
            UtilityLogger.logI(context, TAG_API, "already registered with appId: " +
                module.getDeviceId());

        } else {
            // printing log info
            UtilityLogger.logI(context, TAG_API, "not already registered");

            // getting the url
            String url = server() + "/v1/devices";

            String body;
            try {
                body = new JSONObject()
                    .put("clientId", module.getDeviceId())
                    .put("clientSecret", module.getDeviceSecret())
                    .put("grantType", "client_credentials")
                    .put("os", "android")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .toString();
            } catch (JSONException e) {
                UtilityLogger.logE(context, TAG_API, "ERROR on construncting the body");
                e.printStackTrace();
                return false;
            }


            Response response = apiRequest(url, Method.POST, body, false);

            if (!checkResponse(response)) {
                UtilityLogger.logE(context, TAG_API, "Unable to register the device");

                result = false;
            } else {
                UtilityLogger.logD(context, TAG_API, "RESPONSE OK on registering device");

                JSONObject jsonBody = getBodyFromResponse(response);

                // setting the credentials to the device
                try {
                    // Replaces the module's credentials with the server-issued pair. Later token
                    // requests send this pair.
                    module.setDeviceNewCredentials(jsonBody.getString("clientId"),
                        jsonBody.getString("clientSecret"));
                } catch (JSONException e) {
                    UtilityLogger.logE(context, TAG_API, "ERROR on setting credentials: " + e.toString());
                    e.printStackTrace();
                    return false;
                }

                UtilityLogger.logD(context, TAG_API, "new credentials stored");

            }
        }
        return result;
    }


    /**
     * Builds and executes one blocking call. It returns null when a needed token cannot be
     * obtained or read, or when the call throws IOException. Otherwise it returns the response
     * whatever its status. A body is attached only for methods whose hasBody is true. For GET and
     * DELETE the body argument is ignored.
     */
    private Response apiRequest(String url, Method method, String body, boolean needToken, Request.Builder builder) {
        Response response = null;

        // setting the request url
        builder.url(url);

        // adding header about sdk version
        builder.addHeader("x-weldator-sdk-version","1.0.4");
        builder.addHeader("x-weldator-platform", "android-" + Build.VERSION.RELEASE);

        // Adding token to request if needed
        if (needToken) {

            // Fetches a token only when the cached one is missing, malformed or expired, so most
            // calls reuse it.
            if (!checkToken()) { // if do not have a valid token
                if (!requestToken()) {
                    UtilityLogger.logE(context, TAG_API, "Unable to get the token.");
                    return response;
                }
            }

            // token exactly
            String tokenValue;

            try {
                tokenValue = this.token.getString("accessToken");
            } catch (JSONException e) {
                UtilityLogger.logE(context, TAG_API, "RequestResult on getting token value.");
                e.printStackTrace();
                return response;
            }

            builder.addHeader("Authorization", "Bearer " + tokenValue);
        }

        // create the body of the request
        RequestBody requestBody = null;
        // POST, PUT and PATCH send the body as UTF-8 JSON with a Content-Type header.
        if (method.hasBody) {
            // adding json header
            builder.addHeader("Content-Type", "application/json");
            requestBody = RequestBody.create(JSON, body);
        }

        switch (method) {
            case POST:
                builder.post(requestBody);
                break;
            case PUT:
                builder.put(requestBody);
                break;
            case PATCH:
                builder.patch(requestBody);
                break;
            // Nothing to set, because a Request.Builder defaults to GET.
            case GET:
                break;
            case DELETE:
                builder.delete();
                break;
        }


        // convert builder in request
        Request request = builder.build();

        // try the request, catch if fails
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            UtilityLogger.logE(context, TAG_API, "Unable to perform the request.");
            e.printStackTrace();
        }

        return response;
    }

    private Response apiRequest(String url, Method method, String body, boolean needToken) {

        // Uses a fresh builder, so no extra headers are added beyond the ones apiRequest sets
        // itself.
        return apiRequest(url, method, body, needToken, new Request.Builder());
    }

    /**
     * Releases the connection on success paths where the body is never read. Exceptions are only
     * printed.
     */
    private void closeResponse(Response response) {
        try {
            response.body().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the response with a new one-shot body from the given string, keeping the original
     * content type. The original body must still be open, because its content type is read here.
     */
    private Response copyWithBody(Response response, String body) {
        return response.newBuilder()
            .body(ResponseBody.create(response.body().contentType(), body)).build();
    }

    /**
     * Registers on demand, so callers only need to check this single boolean before any call that
     * needs an account.
     */
    private boolean checkDeviceRegistartion() {
        if (!module.isDeviceRegistered()) {

            // trying to register the device
            if (!registerDevice()) {
                UtilityLogger.logW(context, TAG_API, "Unable to register device");
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only for a 2xx response. On any other status it reads the body to log it, which
     * consumes the body, so callers that need the error text must copy it first.
     */
    private boolean checkResponse(Response response) {

        // default value
        boolean result = false;

        // if the response is a null object
        if (response == null) {
            UtilityLogger.logE(context, TAG_API, "Null Response object");
        }
        // the response is not null
        else {

            // if the request was not successful
            if (!response.isSuccessful()) {

                // printing log error info
                UtilityLogger.logE(context, TAG_API, "Unseccesful response code: " + response.code());

                try {
                    UtilityLogger.logE(context, TAG_API, "response: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                UtilityLogger.logE(context, TAG_API, "message: " + response.message());
            } else {
                result = true;
            }

        } // if object Response is not null

        return result;
    }

    /**
     * Reads the entire body, which consumes it, and parses it as a JSON object. It returns null
     * when the read fails or the text is not an object.
     */
    private JSONObject getBodyFromResponse(Response response) {

        // variable that will be returned
        JSONObject body;

        // trying to get the result
        try {
            body = new JSONObject(response.body().string());
        } catch (JSONException e) {
            UtilityLogger.logE(context, TAG_API, "Unable to get body from Response");
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            UtilityLogger.logE(context, TAG_API, "Unable to get body from Response");
            e.printStackTrace();
            return null;
        }

        return body;
    }

    /**
     * A token counts as usable only when it is present, has all three keys non-empty, and has not
     * expired.
     */
    private boolean checkToken() {

        // default value
        boolean res = false;

        // if the token is not null
        if (token != null) {

            // if the token is not well formed
            if (!wellFormedToken(token)) {
                UtilityLogger.logE(context, TAG_API, "Malformed token");

            } else {
                // if token did not expire
                if (!tokenExpired()) {
                    res = true;
                }
            }
        }
        return res;
    }

    // check if the token is expired
    private boolean tokenExpired() {
        boolean result = true;
        // method used for "well checking" token, so if it is null...
        if (token == null) {
            UtilityLogger.logE(context, TAG_API, "token is null. It shouldn'be in tokenExpired");
            return result;
        }

        // getting expiration time from token
        String expirationTime;

        // try to get expiration time
        try {
            expirationTime = token.getString("expiresIn");
        } catch (JSONException e) {
            UtilityLogger.logE(context, TAG_API,
                "RequestResult while getting expiration time from token." +
                    "The token seems to be malformed " +
                    "but it shoudn't be in tokenExpired");
            e.printStackTrace();
            return result;
        }


        // getting date from token
        Date tokenDate = null;
        try {

            tokenDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .parse(expirationTime.replaceAll("Z$", "+0000"));

        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        // checking: if there is parsing error..
        if (tokenDate == null) {
            UtilityLogger.logE(context, TAG_API, "RequestResult while getting expiration time from token: " + expirationTime);

        }
        // date is good, except some millisecond... sorry :(
        else if (tokenDate.getTime() < System.currentTimeMillis() - 500) ;
        else {
            result = false;
        }


        return result;
    }

    /**
     * Requires expiresIn, accessToken and tokenType all present and non-empty. The null guard
     * reads the field while the key tests read the argument, and the only caller passes the field
     * itself.
     */
    private boolean wellFormedToken(JSONObject check) {
        boolean result = false;
        // method used for "well checking" token, so if it is null...
        if (token == null) {
            UtilityLogger.logE(context, TAG_API, "token is null. It shouldn'be wellFormedToken");
            return result;
        }

        try {
            if (check.has("expiresIn") && !check.getString("expiresIn").equals("") &&
                check.has("accessToken") && !check.getString("accessToken").equals("") &&
                check.has("tokenType") && !check.getString("tokenType").equals("")) {

                result = true;
            }
        } catch (JSONException ex) {
        }

        return result;
    }

    /**
     * Wrapper that gives the position upload its top-level "items" array. The no-argument
     * constructor lets Gson build it.
     */
    static class PositionBlock {
        LinkedList<PositionModel> items;

        public PositionBlock() {
        }

        public PositionBlock(LinkedList<PositionModel> items) {
            this.items = items;
        }
    }

    /**
     * Mirrors {"android":{"packageName":...,"fingerprints":[...]}} in the application lookup
     * response, and serves as the test-mode reply.
     */
    static class RegistredApp {
        AndroidId android;

        static class AndroidId {
            String packageName;
            String fingerprints[];
        }
    }

    /**
     * Acts as a whitelist in getPatchableAppJson. Only these three fields survive the round trip
     * into the PATCH body.
     */
    private class PatchableAppModel {
        String label;
        String inAppNotificationId;
        String guToken;
    }

    /**
     * Serialized with serializeNulls, so the boxed fields inside Speed and Movement, and null
     * references, appear as JSON null. The primitive coordinates, accuracy and flags are always
     * written.
     */
    static class PositionModel {
        String timestamp;
        String sender;
        double lat;
        double lng;
        float accuracy;
        boolean passive;
        boolean isLast;

        String provider;
        Speed speed;
        Movement movement;

        static class Movement {
            Integer onAirplane;
            Integer onTrain;
            Integer onBus;
            Integer driving;
            Integer travelling;
            Integer still;
            Integer cycling;
            Integer running;
            Integer walking;

            Movement() {
            }

            Movement(boolean init) {
                if (init) {
                    onAirplane = null;
                    onTrain = null;
                    onBus = null;
                    driving = null;
                    travelling = null;
                    still = null;
                    cycling = null;
                    running = null;
                    walking = null;
                }
            }
        }

        static class Speed {
            Double current;
            Double average;
            Double future;
        }
    }

    private static class ErrorModel {
        ErrorObject error;

        private static class ErrorObject {
            String code;
        }
    }


    /**
     * hasBody tells apiRequest whether to attach the JSON body and the Content-Type header.
     */
    private enum Method {
        GET(false),
        POST(true),
        PUT(true),
        PATCH(true),
        DELETE(false);

        boolean hasBody;

        Method(boolean hasBody) {
            this.hasBody = hasBody;
        }
    }


}
