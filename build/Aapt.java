/*
 * Prepares what a plain Maven build needs before compiling an Android app. main() sorts the AAR
 * files under target/aars/main and target/aars/test, unzips each into target/aar-unpacked, and
 * copies its jar classes into a class folder. Main AARs with a non-empty R.txt also add their res
 * folder and manifest package to a single aapt package call, which writes the R sources and
 * resources.ap_. It then writes the properties file Robolectric reads to find the manifest, that
 * archive and the app package. The remaining static methods are the file helpers this flow uses.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks the AARs that Maven copied into target/aars, puts their
 * classes on the class path (test-only AARs in target/test-aar-classes), runs Debian's aapt over the app's and the libraries' resources to make
 * R and target/resources.ap_, and writes Robolectric's test_config.properties.
 * Usage: java build/Aapt.java PROJECT_DIR
 */
public class Aapt {
    /**
     * Framework resource package passed to aapt with -I, so the app's resources can refer to
     * android: attributes and styles without those being packaged into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory; it is made absolute so every path later printed into
        // test_config.properties is absolute too.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path testAarClasses = Files.createDirectories(target.resolve("test-aar-classes"));
        Path work = target.resolve("aar-unpacked");
        Path rDir = target.resolve("generated-sources/r");
        // R sources are regenerated from scratch on every run, so classes for resources removed
        // since the last run do not linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);

        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // File names of the main AARs; a test AAR with the same file name is skipped below, so its
        // classes are not copied into both class folders.
        Set<String> mainNames = new HashSet<>();
        for (Path aar : list(target.resolve("aars/main"))) {
            mainNames.add(aar.getFileName().toString());
            Path dir = unzip(aar, work.resolve(aar.getFileName().toString()));
            copyJars(dir, classes);
            Path rTxt = dir.resolve("R.txt");
            // Only an AAR that declares resources (a non-empty R.txt) contributes; a missing or
            // empty R.txt means aapt needs no R class for that library. The package is still added
            // when the AAR has no res folder.
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            if (mainNames.contains(aar.getFileName().toString())) continue;
            // Test-only library classes go to test-aar-classes, kept apart from target/classes.
            copyJars(unzip(aar, work.resolve(aar.getFileName().toString())), testAarClasses);
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // -f overwrites an existing resources.ap_, -m creates package folders under the -J
        // directory, and --auto-add-overlay lets the library res folders add names that the app's
        // own res folder lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        // Each library res folder gets its own -S flag after the app's, in the sorted order of the
        // AAR list.
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        // --extra-packages makes aapt also write an R class in each library package; two libraries
        // with packages a.b and c.d give the value a.b:c.d.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(Arrays.asList("-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output and errors to the build log; any non-zero exit stops the
        // build with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The file goes under test-classes/com/android/tools, the class-path location where
        // Robolectric looks for test_config.properties.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + apk,
                "android_custom_package=lux.shsadcmobile"));
    }

    /**
     * Returns the .aar files directly inside dir, sorted by path so the unpack order and the -S
     * order are the same on every run. A missing folder gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir, "*.aar")) { for (Path p : s) out.add(p); }
        Collections.sort(out);
        return out;
    }

    /**
     * Unpacks zip into a freshly emptied folder and returns that folder. Each entry name is
     * resolved and normalized, and an entry that would land outside the folder, such as ../x, is
     * skipped. Folders are created before files are written, and REPLACE_EXISTING overwrites a
     * file if a name repeats.
     */
    static Path unzip(Path zip, Path to) throws IOException {
        deleteTree(to);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to;
    }

    /** Copies the classes of classes.jar and libs/*.jar, without META-INF, into a class folder. */
    static void copyJars(Path aarDir, Path into) throws IOException {
        // classes.jar comes first, then the libs jars in directory order; because of
        // REPLACE_EXISTING, a later jar's class with the same name overwrites an earlier one.
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { for (Path p : s) jars.add(p); }
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Directory entries are skipped because each file creates its own parents, and
                    // META-INF is dropped so jar manifests and signature files stay out of the
                    // class folder.
                    if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                    Path out = into.resolve(e.getName()).normalize();
                    // Same rule as in unzip: an entry that normalizes to a path outside into is
                    // skipped.
                    if (!out.startsWith(into)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Searches the raw text for the first package=" and returns what lies up to the next quote;
     * "package=\"" is 9 characters, so for package="a.b" the substring starts just past the
     * opening quote and gives a.b. No XML parsing is done, so only that exact spelling is found.
     */
    static String manifestPackage(Path manifest) throws IOException {
        String text = new String(Files.readAllBytes(manifest), "UTF-8");
        int i = text.indexOf("package=\"");
        return text.substring(i + 9, text.indexOf('"', i + 9));
    }

    /**
     * Deletes dir and everything in it. Walking paths in reverse order puts each child before its
     * parent, so every folder is already empty when it is deleted. A dir that does not exist is
     * left alone.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
