// Stand-in for the municipality backend (and the chat-completions API, the video-data API and the
// polygon service): file downloads under files/. Each file in stubs/backend/files/ is served by its
// name (the streets SQLite database streets.db, PDFs, the PNGs under images/); images.zip is built at
// run time from the PNGs in files/images/, flat and with fixed entry times, so its hash stays the same
// until a PNG changes. Hashes are the SHA-1 of the bytes served.
package backend;

import backend.Http.Reply;
import backend.Http.Req;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Downloads {
    static final String IMAGES_ZIP = "images.zip";
    static final String STREETS_DB = "streets.db";

    private final Path files;

    Downloads(Path dir) {
        files = dir.resolve("files");
    }

    /** The bytes of a download, or null when there is no such file. */
    byte[] bytes(String name) throws IOException {
        if (name.equals(IMAGES_ZIP)) return imagesZip();
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*(/[A-Za-z0-9_-][A-Za-z0-9._-]*)?")) return null;
        Path file = files.resolve(name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    String hash(String name) throws IOException {
        byte[] b = bytes(name);
        return b == null ? null : sha1(b);
    }

    static String sha1(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] imagesZip() throws IOException {
        List<Path> pngs;
        try (Stream<Path> s = Files.list(files.resolve("images"))) {
            pngs = s.filter(p -> p.toString().endsWith(".png")).sorted().toList();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Path png : pngs) {
                ZipEntry entry = new ZipEntry(png.getFileName().toString());
                entry.setTime(946684800000L);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(png));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** GET files/{name}. */
    Object serve(Req req) throws IOException {
        String name = req.param(0);
        byte[] b = bytes(name);
        if (b == null) return Http.error(404, 404, "No such file: " + name);
        return new Reply(200, contentType(name), b);
    }

    private static String contentType(String name) {
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".db")) return "application/vnd.sqlite3";
        return "application/octet-stream";
    }
}
