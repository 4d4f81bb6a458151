// Stand-in for the voice-pack host (local replacement server): the app config's voices (RemoteConfig.voices, the
// Voice messages AppConfigServiceImpl reads) from data/voices.json, each linking to GET voices/{id}_{version}.zip,
// a zip generated from the same entry: one file per name of its "files", flat, as the app unzips a voice pack.
package localserver;

import app.config.Gender;
import app.config.TextLength;
import app.config.Voice;
import app.config.VoiceType2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class VoiceApi {
    private static final Pattern FILE = Pattern.compile("/voices/(\\d+)_(\\d+)\\.zip");

    private VoiceApi() {
    }

    /** The Voice messages of the app config, their links on the server's REST base URL. */
    static List<ProtoWire.Writer> voices(ServerData data) {
        List<ProtoWire.Writer> voices = new ArrayList<>();
        for (JsonElement e : data.voices.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject();
            voices.add(new ProtoWire.Writer()
                    .int32(Voice.ID_FIELD_NUMBER, v.get("id").getAsInt())
                    .string(Voice.NAME_FIELD_NUMBER, v.get("name").getAsString())
                    .int32(Voice.TYPE_FIELD_NUMBER, VoiceType2.valueOf(v.get("type").getAsString()).getNumber())
                    .int32(Voice.LENGTH_FIELD_NUMBER, TextLength.valueOf(v.get("length").getAsString()).getNumber())
                    .int32(Voice.GENDER_FIELD_NUMBER, Gender.valueOf(v.get("gender").getAsString()).getNumber())
                    .string(Voice.LANGUAGE_FIELD_NUMBER, v.get("language").getAsString())
                    .int32(Voice.VERSION_FIELD_NUMBER, v.get("version").getAsInt())
                    .string(Voice.LINK_FIELD_NUMBER, LocalServer.baseUrl() + "voices/" + v.get("id").getAsInt() + "_"
                            + v.get("version").getAsInt() + ".zip"));
        }
        return voices;
    }

    /** The voice pack the path names, or null when it names no voice of voices.json. */
    static byte[] file(ServerData data, String path) throws IOException {
        Matcher m = FILE.matcher(path);
        if (!m.matches()) return null;
        for (JsonElement e : data.voices.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("id").getAsString().equals(m.group(1)) || !v.get("version").getAsString().equals(m.group(2))) continue;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (JsonElement f : v.getAsJsonArray("files")) {
                    zip.putNextEntry(new ZipEntry(f.getAsString()));
                    zip.write((v.get("name").getAsString() + ": " + f.getAsString()).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return bytes.toByteArray();
        }
        return null;
    }
}
