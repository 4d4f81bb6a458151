package speech;

import java.io.File;

/**
 * The offline voice's announcement files, under the folder of the selected voice.
 */
public class SpeechFileLoader {
    private final String filePath;

    public SpeechFileLoader(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() { return filePath; }

    public File getFile(String name) { return new File(filePath, name); }
}
