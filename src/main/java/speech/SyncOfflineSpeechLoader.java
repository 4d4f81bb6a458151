package speech;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline voice's announcement files (one mp3 per announcement name) under the folder of the selected voice.
 */
public class SyncOfflineSpeechLoader {
    private final String filePath;

    public SyncOfflineSpeechLoader(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() { return filePath; }

    /** The file of each announcement, in order; a missing file fails the whole load. */
    public List<File> getAnnouncementFiles(List<String> announcements) throws IOException {
        List<File> files = new ArrayList<>();
        for (String name : announcements) {
            File file = new File(filePath, name + ".mp3");
            if (!file.isFile()) throw new IOException("no announcement file " + file);
            files.add(file);
        }
        return files;
    }

    /** The files played one after another: mp3 frames joined into one temporary file. */
    public File mergeLoadedFiles(List<File> files) throws IOException {
        File merged = File.createTempFile("announcement", ".mp3");
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(merged)) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            }
        }
        return merged;
    }
}
