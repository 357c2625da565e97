// The Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
// Unpacks every AAR of the dependency graph (its classes into target/classes, its res, assets,
// manifest and R.txt for aapt), rewrites library res where Debian's aapt 1 needs it, merges the
// library manifests into ours, links the resource apk with aapt, and writes R.java for the app's
// package and for each library package, plus the test_config.properties that Robolectric reads.
//
// Usage: java build/Resources.java <basedir> <build dir> <aar list file> <android-all jar>

import java.io.*;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The four step methods read the static paths that main sets, so they must run after it. main
 * calls them in a fixed order: the manifest merge reads manifests that unpacking wrote, and the
 * link needs both the extension apk and the merged manifest.
 */
public class Resources {
    /**
     * The base framework apk is passed to aapt with -I, and its resource dump decides which
     * android resources the extension apk must add.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * base is the project directory and target is the build directory. aarDir holds one
     * subdirectory per AAR, named by its file name without the .aar suffix.
     */
    static Path base, target, aarDir;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        aarDir = target.resolve("aar");
        // The list file holds paths joined by the platform path separator, and blank pieces are
        // dropped, so an empty file yields no AARs. Sorting makes the order stable across runs.
        // That matters because the order decides which copy wins when two AARs carry the same
        // class or asset.
        List<Path> aars = Arrays.stream(Files.readString(Paths.get(args[2])).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).sorted().collect(Collectors.toList());
        unpackAars(aars);
        Path ext = frameworkExtension(Paths.get(args[3]));
        Path manifest = mergeManifests(aars);
        link(aars, ext, manifest);
    }

    /**
     * Strips a trailing .aar, so /m2/core-1.0.aar gives core-1.0.
     */
    static String name(Path aar) {
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    // --- AARs ---------------------------------------------------------------------------------

    static void unpackAars(List<Path> aars) throws IOException {
        // The marker records the AAR list of the last complete unpack. It is written only at the
        // end, so an interrupted run leaves an old marker or none, and the next run unpacks again.
        Path marker = aarDir.resolve("unpacked.txt");
        String list = aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
        Path classes = target.resolve("classes");
        // Work is skipped only when the list is unchanged and target/classes still exists. A
        // changed list wipes aarDir, but classes already copied into target/classes stay.
        if (Files.exists(marker) && Files.readString(marker).equals(list) && Files.isDirectory(classes)) return;
        deleteTree(aarDir);
        Files.createDirectories(classes);
        for (Path aar : aars) {
            Path out = aarDir.resolve(name(aar));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // classes.jar and every jar under libs/ are expanded straight into the shared
                    // classes directory, not kept per AAR.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        // Resource, asset, manifest and symbol entries are kept under the AAR's
                        // own directory. Any other entry is ignored.
                        Path f = out.resolve(n);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Rewriting waits until the whole AAR is extracted, because macros are collected from
            // every XML file under res before any file changes.
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) rewriteRes(res);
        }
        Files.writeString(marker, list);
    }

    /**
     * The nested jar is streamed without a temporary file. The ZipInputStream is not closed here;
     * the caller's try block closes the underlying entry stream.
     */
    static void unzipClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Since && binds tighter than ||, directories are skipped whatever their name.
            // Signature files and the jar manifest under META-INF are also skipped, so they
            // neither land in classes nor overwrite one another across jars.
            if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith("MANIFEST.MF"))) continue;
            Path f = classes.resolve(n);
            Files.createDirectories(f.getParent());
            // Files.copy reads only up to the end of the current entry. A class at the same path
            // in a later jar replaces the earlier one.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt 1 reads only what aapt2 wrote before the newer syntax: rewrite those forms in place.
    static void rewriteRes(Path res) throws IOException {
        // Every .xml file under res is gathered first, because a macro definition and its uses can
        // sit in different files.
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Macro names map to their trimmed bodies. A name defined twice keeps the last definition
        // in walk order, and a body containing markup does not match the pattern.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            // Definitions are removed from every file. Each use is then replaced, whether it is a
            // quoted attribute value or an element's whole text; for example, >@macro/pad< becomes
            // >8dp< when pad is defined as 8dp.
            t = macro.matcher(t).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                t = t.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            // <id name="x"/> and an empty <id> element both become <item type="id">. Quoted @id
            // references become @+id, so aapt creates any id not yet declared. A percentage dimen
            // such as <dimen name="w">50%</dimen> becomes an item of format fraction holding 50%.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("\"@id/", "\"@+id/")
                    .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            t = dropFrameworkAttrFormats(t);
            // A file is written only when a rewrite changed it.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    /**
     * Inside each declare-styleable block, any attr whose name starts with android: loses its
     * format attribute. Attrs outside those blocks, and all other text, pass through unchanged.
     */
    static String dropFrameworkAttrFormats(String t) {
        // DOTALL with the reluctant .*? lets each match span lines and end at its own block's
        // closing tag.
        Matcher m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Matcher a = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // --- framework extension: resources of android-all's android.R that API 29's apk lacks -----

    static Path frameworkExtension(Path androidAll) throws Exception {
        Path dir = target.resolve("framework-ext");
        Path apk = dir.resolve("framework-ext.apk");
        // An existing apk is reused without checking the jar, so it must be deleted to pick up a
        // different android-all jar.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Collects type/name pairs such as string/ok from the spec lines of aapt's dump of the
        // base apk. Names found there are left out of the extension.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:\\s]+):");
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK)).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // A null parent keeps this program's own classpath out of the lookup, so android.R comes
        // only from the given jar.
        try (URLClassLoader cl = new URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "bool", "color", "dimen", "drawable", "id", "integer", "string", "style")) {
                // Each listed inner class must exist in the jar, or Class.forName throws and the
                // step fails.
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                for (java.lang.reflect.Field f : c.getFields()) {
                    // Only int fields are single resource ids.
                    if (f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    String name = f.getName();
                    // Java field names use underscores where style names have dots, so style names
                    // get their dots back: Theme_Material becomes Theme.Material.
                    String resName = type.equals("style") ? name.replace('_', '.') : name;
                    // Skips names the base apk already has, ids outside package 0x01, and ids
                    // whose top 16 bits are 0x01b7 or above. For example, 0x01b70000 is skipped
                    // while 0x01080001 is kept.
                    if (known.contains(type + "/" + resName) || (id >>> 16) >= 0x01b7 || (id >>> 24) != 0x01) continue;
                    values.append("  ").append(definition(type, resName)).append('\n');
                    // public.xml pins each resource to the id in android-all's android.R. %08x
                    // pads the id, so 17104896 prints as 0x01050000.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, resName, id));
                }
            }
        }
        Path vals = dir.resolve("res/values");
        Files.createDirectories(vals);
        Files.writeString(vals.resolve("values.xml"), values + "</resources>\n");
        Files.writeString(vals.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        // -x makes aapt assign package id 0x01, the package the pinned ids carry.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Placeholder definitions give each type a neutral value, and attrs accept every basic format.
     * In the type list above, only style reaches the default branch.
     */
    static String definition(String type, String name) {
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "color": return "<color name=\"" + name + "\">#ff000000</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "string": return "<string name=\"" + name + "\"></string>";
            default: return "<style name=\"" + name + "\"/>";
        }
    }

    // --- manifests ----------------------------------------------------------------------------

    static Path mergeManifests(List<Path> aars) throws Exception {
        // Namespace awareness lets getAttributeNS read android:name and lets stripTools see the
        // tools namespace.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document app = db.parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        // If the app manifest has no application element, application is null. Permissions are
        // then appended to the root, and merging any library application child throws
        // NullPointerException.
        Element application = (Element) root.getElementsByTagName("application").item(0);
        for (Path aar : aars) {
            Path m = aarDir.resolve(name(aar)).resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = db.parse(m.toFile()).getDocumentElement();
            // Only direct children of each library root are examined. Any top-level element other
            // than permissions and application is not copied.
            for (Node n = lib.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                // The uses-permission prefix also matches uses-permission-sdk-23. These elements
                // and permission go into the root ahead of application.
                if (e.getTagName().startsWith("uses-permission") || e.getTagName().equals("permission")) mergeChild(app, root, e, application);
                if (e.getTagName().equals("application"))
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                        if (c instanceof Element) mergeChild(app, application, (Element) c, null);
            }
        }
        // tools attributes are not acted on here. They and the xmlns:tools declaration are removed
        // from the whole merged tree before writing.
        stripTools(root);
        Path out = target.resolve("AndroidManifest.xml");
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(app), new StreamResult(w));
        // The literal ${applicationId} anywhere in the serialised text becomes the app's package.
        Files.writeString(out, w.toString().replace("${applicationId}", pkg));
        return out;
    }

    // Adds a library element unless one of the same tag and android:name is there; then its children merge.
    static void mergeChild(Document doc, Element parent, Element e, Node before) {
        // A nameless element never matches, so it is always added. For a named match, only the
        // library element's child elements recurse into the existing one; its attributes and text
        // are not merged. For example, a second activity with the same name only adds its
        // intent-filters.
        String name = e.getAttributeNS(ANDROID_NS, "name");
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(e.getTagName())
                    && ((Element) n).getAttributeNS(ANDROID_NS, "name").equals(name) && !name.isEmpty()) {
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                    if (c instanceof Element) mergeChild(doc, (Element) n, (Element) c, null);
                return;
            }
        }
        Node copy = doc.importNode(e, true);
        // Top-level library elements go before the reference node when one is given; elements
        // inside application are appended.
        if (before != null) parent.insertBefore(copy, before); else parent.appendChild(copy);
    }

    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Attributes are walked backwards because removing one shifts the later indices of the
        // live NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getName()))
                e.removeAttributeNode(a);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) stripTools((Element) c);
    }

    // --- aapt and R classes -------------------------------------------------------------------

    static void link(List<Path> aars, Path ext, Path manifest) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("symbols");
        Path assets = target.resolve("assets");
        // gen is cleared each run, so R.java files of packages no longer linked do not linger. The
        // symbols directory is kept.
        deleteTree(gen);
        deleteTree(assets);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m creates package directories under gen, and --auto-add-overlay lets later -S
        // directories add resources rather than only override them. Both the base apk and the
        // extension apk are included to resolve android references.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", ext.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // App assets are copied first, and copyTree keeps the first file at each path, so app
        // assets win over a library's. Among libraries, the earliest in sorted order wins.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path aar : aars) {
            Path dir = aarDir.resolve(name(aar));
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
            copyTree(dir.resolve("assets"), assets);
        }
        // -A is passed only if some asset was copied; copyTree creates no directory when it has no
        // files to copy.
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        run(cmd);

        // Each R.txt line is value type, resource type, name and value, such as int string
        // app_name 0x7f0e001b. Splitting into at most four parts keeps an int[] initialiser whole,
        // spaces and braces included.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
        }
        Set<String> done = new HashSet<>();
        // The app's package is marked done, so no library R overwrites the one aapt wrote for it.
        // Each later package is written once, by the first AAR in sorted order.
        done.add(packageOf(manifest));
        for (Path aar : aars) {
            Path dir = aarDir.resolve(name(aar));
            Path rtxt = dir.resolve("R.txt");
            // An AAR without a manifest, or with an absent or empty R.txt, gets no R class.
            if (!Files.exists(dir.resolve("AndroidManifest.xml")) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            if (!done.add(pkg)) continue;
            writeLibraryR(gen, pkg, Files.readAllLines(rtxt), ids);
        }
        Properties config = new Properties();
        config.setProperty("android_merged_manifest", manifest.toString());
        config.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        config.setProperty("android_custom_package", packageOf(manifest));
        // The properties go under test-classes at the package path where they are read from the
        // classpath.
        Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        try (Writer w = Files.newBufferedWriter(props)) { config.store(w, null); }
    }

    // The library's own symbols with the ids of the final link.
    static void writeLibraryR(Path gen, String pkg, List<String> symbols, Map<String, String> ids) throws IOException {
        // A TreeMap orders the nested classes by type name. Within each type, lines keep the
        // library's R.txt order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String value = ids.get(p[1] + " " + p[2]);
            // A symbol missing from the final link is dropped rather than kept with the library's
            // own id, so every written value comes from the app's link.
            if (value == null) continue;
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        java.append("}\n");
        // The package becomes a directory path, so a.b.c writes gen/a/b/c/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, java.toString());
    }

    static String packageOf(Path manifest) throws IOException {
        // This is a regex, not an XML parse, and the first package attribute wins. A manifest
        // without one yields an empty string.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    // --- helpers ------------------------------------------------------------------------------

    static String run(List<String> cmd) throws IOException, InterruptedException {
        // stderr is merged into stdout and read fully before waitFor, so the process cannot block
        // on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On failure the message starts with the first two command words, as in "aapt package
        // failed:", followed by the full output.
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
        return out;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(p).toString());
                Files.createDirectories(d.getParent());
                // An existing destination is kept, so across several calls into one target the
                // first copy of each path wins. A missing source directory does nothing.
                if (!Files.exists(d)) Files.copy(p, d);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its parent, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
