// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView: the served view renders
// through pdfium, native Android code that cannot run on the JVM (under Robolectric every load ends in
// onError). Called members only: fromFile(...).onLoad().onError().load() and recycle().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens the real file: a file that is not a PDF (no "%PDF-" header, or no page object) is reported to
 * onError as pdfium does, otherwise the page count goes to onLoad and the view shows the file's name and
 * page count instead of the rendered pages. The callbacks arrive on the main thread after load().
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final TextView text;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        text = new TextView(context);
        addView(text);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void recycle() {
        pageCount = 0;
        text.setText(null);
    }

    static int countPages(File file) throws IOException {
        if (!file.isFile()) throw new IOException("File not found: " + file);
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!content.startsWith("%PDF-")) throw new IOException("File not in PDF format or corrupted.");
        int pages = 0;
        for (Matcher m = PAGE.matcher(content); m.find(); ) pages++;
        if (pages == 0) throw new IOException("File not in PDF format or corrupted.");
        return pages;
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            recycle();
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    pageCount = countPages(file);
                } catch (IOException e) {
                    if (onError != null) onError.onError(e);
                    return;
                }
                text.setText(file.getName() + " (" + pageCount + ")");
                if (onLoad != null) onLoad.loadComplete(pageCount);
            });
        }
    }
}
