/*
 * Writes the bytes of an HTTP response body to a file on a background thread, then reports the
 * file or a failure on the main thread. doInBackground hands the first body to writeToFile, which
 * builds the path from directory, base name, a running suffix and extension. writeToFile then
 * copies the stream. onPostExecute reads null as failure and any file as success.
 */
package app.auth;

import android.os.AsyncTask;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileDownloadTask extends AsyncTask<ResponseBody, Void, File> {
  private final String baseDirectory;

  private final String fileBaseName;

  private final String extension;

  private final DownloadCallback callback;

  /**
   * Static, so the count is shared by every task in the process and numbering carries on across
   * instances.
   */
  private static int instanceCount;

  public FileDownloadTask(String baseDirectory, String extension, DownloadCallback callback) {
    // With an empty base name the first file is just "." plus the extension, and later ones are
    // "2.ext", "3.ext" and so on.
    this(baseDirectory, "", extension, callback);
  }

  public FileDownloadTask(String baseDirectory, String fileBaseName, String extension,
      DownloadCallback callback) {
    this.baseDirectory = baseDirectory;
    this.fileBaseName = fileBaseName;
    this.extension = extension;
    this.callback = callback;
  }

  // Every file after the first one gets a running number appended to its name.
  private String nextFileSuffix() {
    // Post-increment: the first call sees 0 and returns "", while the second sees 1, bumps the
    // count to 2 and returns "2".
    if (instanceCount++ > 0) {
      return "" + instanceCount;
    }
    return "";
  }

  @Override
  protected File doInBackground(ResponseBody... body) {
    return writeToFile(body[0]);
  }

  @Override
  protected void onPostExecute(File result) {
    if (callback == null) return;

    // writeToFile returns null for a null body and for any exception, so every failure lands here.
    if (result == null) {
      callback.onFailed();
    } else {
      callback.onDownloaded(result);
    }
  }

  private File writeToFile(ResponseBody body) {
    try {
      if (body == null) {
        return null;
      }
      File file =
          new File(
              baseDirectory + File.separator + fileBaseName + nextFileSuffix() + "." + extension);
      InputStream inputStream = null;
      OutputStream outputStream = null;

      try {
        // The body is copied in 4096-byte chunks until read returns -1 at the end of the stream.
        byte[] fileReader = new byte[4096];
        inputStream = body.byteStream();
        // The file stream is wrapped by Sentry's factory, so writes are instrumented but still go
        // to the same file.
        outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);

        while (true) {
          int read = inputStream.read(fileReader);

          if (read == -1) {
            break;
          }

          outputStream.write(fileReader, 0, read);
        }

        outputStream.flush();
        return file;
      } catch (IOException e) {
        return null;
      } catch (Exception e) {
        return null;
      } finally {
        // Both streams are closed on every path. An IOException from close is caught by the outer
        // catch, which turns even a finished write into a null result.
        if (inputStream != null) {
          inputStream.close();
        }

        if (outputStream != null) {
          outputStream.close();
        }
      }
    } catch (IOException e) {
      return null;
    }
  }

  public interface DownloadCallback {
    void onDownloaded(File file);

    void onFailed();
  }
}
