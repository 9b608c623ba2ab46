// Part of the EldaVik stand-in server: stands in for Cloudinary's image upload as cloudinary-android
// 1.1.0 sends it (multipart POST {upload_prefix}/v1_1/{cloud}/image/upload with public_id and file).
// The file is kept in memory and its url points back at this server (/res/...).
package standin;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Cloudinary {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    static JsonObject upload(StandInServer.Req r, Map<String, byte[]> blobs) {
        String[] p = r.path.split("/");
        // Only the path shape is checked here; fields such as api_key, timestamp and signature,
        // which Cloudinary verifies on a signed upload, are ignored.
        if (!r.method.equals("POST") || p.length != 5 || !p[4].equals("upload")) {
            throw new StandInServer.Fail(404, "no such endpoint: " + r.path);
        }
        int b = r.type.indexOf("boundary=");
        if (b < 0) throw new StandInServer.Fail(400, "a multipart/form-data body is expected");
        Map<String, String> fields = new HashMap<>();
        String file = null, fileName = "";
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + r.type.substring(b + 9)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part), f = FILE.matcher(part);
            if (h < 0 || !name.find()) continue;
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (f.find() && f.start() < h) {
                file = content;
                fileName = f.group(1);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) throw new StandInServer.Fail(400, "Missing required parameter - file");
        String publicId = fields.containsKey("public_id") ? fields.get("public_id") : UUID.randomUUID().toString();
        // The format comes from the file name's extension, else jpg, whereas Cloudinary detects it
        // from the image itself.
        String format = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "jpg";
        String key = p[2] + "/" + publicId + "." + format;
        byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
        blobs.put(key, bytes);
        String url;
        try {
            url = new URI("https", r.host, "/res/" + key, null, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new StandInServer.Fail(400, e.getMessage());
        }
        JsonObject o = new JsonObject();
        o.addProperty("public_id", publicId);
        o.addProperty("version", System.currentTimeMillis() / 1000);
        o.addProperty("format", format);
        o.addProperty("resource_type", "image");
        o.addProperty("bytes", bytes.length);
        o.addProperty("created_at", StandInServer.now());
        o.addProperty("url", url);
        // Both urls are the same https link, whereas Cloudinary's url is plain http.
        o.addProperty("secure_url", url);
        return o;
    }

    /** Cloudinary's error form, which the library turns into an exception. */
    static JsonObject error(String message) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("message", message);
        o.add("error", e);
        return o;
    }
}
