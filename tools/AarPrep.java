// AarPrep: makes AAR dependencies usable by a plain Maven (kotlinc + javac + Robolectric) build.
// Run by exec-maven-plugin in generate-sources as:  java tools/AarPrep.java key=value ...
//  1. unzips classes.jar (+ libs/*.jar) of every AAR into target/classes (test-only AARs into target/test-classes)
//  2. copies each AAR's res/ into work/res/<aar>/, rewriting the few aapt2-only constructs that aapt v1 rejects
//  3. builds work/fwext.apk: a tiny "android" package (id 0x01) holding the framework symbols newer than API 29
//     (e.g. android:attr/lStar, @android:color/system_*) with their real ids read from android-all's android.R
//  4. runs aapt v1 once: app res first, then the AAR res in dependency-tree order -> resources.ap_ + app R.java + R.txt
//  5. writes an R class for every AAR package, holding the symbols of that AAR's R.txt with the app's final ids
//  6. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds the parsed key=value arguments and the work directory, which every step below reads; one
 * run in main goes from AAR unpacking through aapt to generated R classes and Robolectric config.
 */
public class AarPrep {
  /**
   * Filled once from the command-line arguments in main and read by every later step; keys are the
   * argument names, for example "aapt", "frameworkRes" or "androidAll".
   */
  static Map<String, String> a = new HashMap<>();
  static Path work;

  public static void main(String[] args) throws Exception {
    // Splits each argument at its first '=', so values may contain '='; an argument without '='
    // makes indexOf return -1 and substring throws.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    work = Paths.get(a.get("work"));
    Files.createDirectories(work);
    Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
    Path gen = Paths.get(a.get("gen")), testRes = Paths.get(a.get("testRes"));
    Path manifest = Paths.get(a.get("manifest")), appRes = Paths.get(a.get("res")), appAssets = Paths.get(a.get("assets"));

    List<Path> mainAars = list(Paths.get(a.get("aarsMain")));
    List<Path> allAars = list(Paths.get(a.get("aarsAll")));
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());

    // kotlin-parcelize-compiler is published for the embeddable (relocated) compiler; kotlin-maven-plugin runs the plain one
    if (a.containsKey("parcelize")) unshade(Paths.get(a.get("parcelize")), work.resolve("kotlin-parcelize-compiler-unshaded.jar"));

    // up-to-date check: inputs fingerprint
    String fp = fingerprint(allAars, manifest, appRes, appAssets, Paths.get(a.get("self")));
    Path stamp = work.resolve("stamp.txt");
    Path apk = work.resolve("resources.ap_");
    // All five checks must pass: a clean of target/ removes the class stamps and the properties
    // file even when work/ survives, so those outputs are rebuilt.
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp) && Files.exists(apk)
        && Files.exists(testRes.resolve("com/android/tools/test_config.properties"))
        && fp.equals(readOr(classes.resolve("META-INF/aarprep.stamp"))) && fp.equals(readOr(testClasses.resolve("META-INF/aarprep.stamp")))) {
      System.out.println("[aarprep] up to date");
      return;
    }
    long t0 = System.currentTimeMillis();

    // order AARs as they first appear in the dependency tree (dependents before their dependencies)
    List<String> order = treeOrder(Paths.get(a.get("tree")));
    // List.sort is stable, so AARs missing from the tree keep their sorted file-name order and
    // come after all listed ones (index MAX_VALUE).
    allAars.sort(Comparator.comparingInt(p -> {
      int i = order.indexOf(p.getFileName().toString());
      return i < 0 ? Integer.MAX_VALUE : i;
    }));

    Path resRoot = work.resolve("res"), assetsOut = work.resolve("assets");
    // The generated-sources dir is wiped too, so R classes of AARs that are no longer dependencies
    // do not linger.
    deleteTree(resRoot); deleteTree(assetsOut); deleteTree(gen);
    Files.createDirectories(resRoot); Files.createDirectories(assetsOut); Files.createDirectories(gen);
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut);

    List<String[]> libs = new ArrayList<>(); // {package, R.txt text}
    List<Path> libResDirs = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    int classCount = 0;
    for (Path aar : allAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // Only AARs found in the main directory go to target/classes; any other AAR in the full set
      // is treated as test-only.
      Path outClasses = mainNames.contains(aar.getFileName().toString()) ? classes : testClasses;
      String pkg = null, rtxt = null;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { classCount += unjar(in, outClasses, name); }
          } else if (n.startsWith("res/")) {
            // Entry "res/values/values.xml" of foo-1.0.aar lands at
            // work/res/foo-1.0/res/values/values.xml, which is why the res dir is looked up as
            // resRoot/name/res below.
            Path dst = resRoot.resolve(name).resolve(n);
            Files.createDirectories(dst.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
          } else if (n.startsWith("assets/")) {
            // Assets of all AARs are merged into one flat tree after the app's; with
            // REPLACE_EXISTING a later AAR in tree order overwrites a same-named file.
            Path dst = assetsOut.resolve(n.substring(7));
            Files.createDirectories(dst.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
          } else if (n.equals("AndroidManifest.xml")) {
            // The first package="..." in the manifest text is taken as the library's R package.
            String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (mm.find()) pkg = mm.group(1);
          } else if (n.equals("R.txt")) {
            rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          }
        }
      }
      Path r = resRoot.resolve(name).resolve("res");
      // Macros from every library are collected before any file is normalized, so one AAR may use
      // a macro defined in another.
      if (Files.isDirectory(r)) { libResDirs.add(r); collectMacros(r, macros); }
      // AARs with no package or an empty R.txt get no generated R class.
      if (pkg != null && rtxt != null && !rtxt.isBlank()) libs.add(new String[]{pkg, rtxt});
    }
    // the app's own res goes through the same rewrite (it was written for aapt2 too)
    Path appResCopy = resRoot.resolve("_app/res");
    // App macros are collected last, so a same-named app macro replaces a library one in the
    // shared map.
    if (Files.isDirectory(appRes)) { copyTree(appRes, appResCopy); collectMacros(appResCopy, macros); normalize(appResCopy, macros); }
    for (Path r : libResDirs) normalize(r, macros);
    System.out.println("[aarprep] " + allAars.size() + " AARs, " + classCount + " class files, " + libResDirs.size() + " res dirs, " + macros.size() + " macros expanded");

    // framework symbols newer than the API-29 framework-res
    Path fwext = buildFwExt(libResDirs, appResCopy);

    // aapt v1
    String appPkg = manifestPackage(manifest);
    // -m writes R.java under package directories in gen, and --auto-add-overlay lets later -S dirs
    // add resources not present in earlier ones; fwext.apk is included beside framework-res so
    // references to the newer framework symbols resolve.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", a.get("frameworkRes"), "-I", fwext.toString(),
        "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString(), "-A", assetsOut.toString()));
    if (a.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(a.get("extraPackages")); } // own packages that import their own R
    if (Files.isDirectory(appResCopy)) { cmd.add("-S"); cmd.add(appResCopy.toString()); }
    for (Path r : libResDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    run(cmd, work.resolve("aapt.log"));

    // R classes of the libraries, with the final ids from the app's R.txt
    Map<String, String> ids = readRtxt(Files.readString(work.resolve("R.txt")));
    Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
    int missing = 0;
    for (String[] lib : libs) {
      // The app's own R is already generated by aapt via -J, so a library sharing the app package
      // is skipped.
      if (lib[0].equals(appPkg)) continue;
      // Libraries sharing a package merge into one R class; a symbol listed twice keeps the last
      // value put.
      Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(lib[0], k -> new TreeMap<>());
      for (String line : lib[1].split("\n")) {
        // R.txt lines are "int attr foo 0x7f010000" or "int[] styleable Bar { 0x7f010000,
        // 0x7f010001 }"; the split limit of 4 keeps the array literal whole in p[3].
        String[] p = line.trim().split(" ", 4);
        if (p.length < 4) continue;
        String key = p[1] + " " + p[2];
        String v = ids.get(key);
        // A library symbol absent from the app R.txt still gets a field, so compiled library code
        // referencing it links, but with value 0 or an empty array.
        if (v == null) { missing++; v = p[0].equals("int[]") ? "{ }" : "0"; } // stale transitive symbol of an older dependency version
        // The Java type is kept as a prefix of the value so writeR can choose between an int and
        // an int[] declaration.
        types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], (p[0].equals("int[]") ? "int[] " : "int ") + v);
      }
    }
    // byPkg is a TreeMap, so packages are written in name order.
    for (var e : byPkg.entrySet()) writeR(gen, e.getKey(), e.getValue());
    System.out.println("[aarprep] R classes: " + appPkg + " (aapt) + " + byPkg.size() + " library packages; " + missing + " stale symbols (not in the app R.txt) set to 0");

    // Robolectric binary-resources mode
    Path props = testRes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props,
        "android_merged_manifest=" + manifest.toAbsolutePath() + "\n" +
        "android_resource_apk=" + apk.toAbsolutePath() + "\n" +
        "android_custom_package=" + appPkg + "\n");
    // The stamps are written last, so a run that throws earlier leaves no matching stamp and the
    // next build redoes all work.
    Files.writeString(stamp, fp);
    for (Path c : List.of(classes, testClasses)) { Files.createDirectories(c.resolve("META-INF")); Files.writeString(c.resolve("META-INF/aarprep.stamp"), fp); }
    System.out.println("[aarprep] done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------- classes ----------
  static int unjar(InputStream in, Path out, String aarName) throws IOException {
    // Returns the number of .class entries written, used only for the summary log line.
    int n = 0;
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      // Each jar's manifest, module-info and signature files are dropped, since many jars unpack
      // into one directory where these per-jar files would clash.
      if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
          || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
      if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module")) // avoid collisions between AARs
        name = "META-INF/" + aarName + "_" + name.substring(9);
      Path dst = out.resolve(name);
      Files.createDirectories(dst.getParent());
      // Copies from the ZipInputStream up to the end of the current entry only.
      Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
      if (name.endsWith(".class")) n++;
    }
    return n;
  }

  // ---------- un-shade a compiler plugin jar: org/jetbrains/kotlin/com/intellij/ -> com/intellij/ in every class constant pool ----------
  static void unshade(Path in, Path out) throws IOException {
    // Skips the work when the output jar is newer than the input jar.
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) > 0) return;
    byte[][] from = {"org/jetbrains/kotlin/com/intellij/".getBytes(StandardCharsets.US_ASCII), "org.jetbrains.kotlin.com.intellij.".getBytes(StandardCharsets.US_ASCII)};
    byte[][] to = {"com/intellij/".getBytes(StandardCharsets.US_ASCII), "com.intellij.".getBytes(StandardCharsets.US_ASCII)};
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in)); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] b = zin.readAllBytes();
        // Only class files are rewritten; each entry is written with a fresh ZipEntry, so sizes
        // and CRC from the input are not carried over to the changed bytes.
        if (e.getName().endsWith(".class")) b = rewriteConstantPool(b, from, to);
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
  }

  /**
   * Other class-file parts refer to constants by index, not byte offset, so Utf8 entries can
   * change length while everything after the pool is copied as it is.
   */
  static byte[] rewriteConstantPool(byte[] c, byte[][] from, byte[][] to) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(c.length);
    DataOutputStream out = new DataOutputStream(bo);
    // Copies the magic number, minor version and major version unchanged.
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    // The count is one more than the number of slots; slots are numbered from 1.
    int n = in.readUnsignedShort(); out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        // Tag 1 is a Utf8 constant; the replacements are ASCII, so the modified UTF-8 stays valid
        // and only its length prefix is rewritten.
        case 1: { byte[] s = new byte[in.readUnsignedShort()]; in.readFully(s);
                  for (int k = 0; k < from.length; k++) s = replaceAll(s, from[k], to[k]);
                  out.writeShort(s.length); out.write(s); break; }
        case 3: case 4: out.writeInt(in.readInt()); break;
        // Long and Double constants take two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        // Class, String, MethodType, Module and Package entries carry one 2-byte index.
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // Ref, NameAndType and dynamic entries carry four bytes; tags 3 and 4 above are 4-byte
        // Integer and Float values.
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // MethodHandle: a reference-kind byte followed by a 2-byte index.
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        // An unknown tag stops the rewrite, because the entry size and so the position of the next
        // entry cannot be known.
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    return bo.toByteArray();
  }

  /**
   * Replaces non-overlapping matches left to right and returns the input array itself when nothing
   * matches; "org/jetbrains/kotlin/com/intellij/psi/PsiElement" becomes
   * "com/intellij/psi/PsiElement".
   */
  static byte[] replaceAll(byte[] s, byte[] from, byte[] to) {
    ByteArrayOutputStream o = null;
    int last = 0;
    outer:
    for (int i = 0; i <= s.length - from.length; i++) {
      for (int j = 0; j < from.length; j++) if (s[i + j] != from[j]) continue outer;
      if (o == null) o = new ByteArrayOutputStream();
      o.write(s, last, i - last); o.write(to, 0, to.length);
      // Setting i to last-1 makes the loop's i++ resume just after the match.
      last = i + from.length; i = last - 1;
    }
    if (o == null) return s;
    o.write(s, last, s.length - last);
    return o.toByteArray();
  }

  // ---------- resources ----------
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      // Only files whose parent directory name starts with "values" may define macros.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static void normalize(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      String s = Files.readString(f), o = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        // Macro definitions are removed once collected, since aapt v1 does not know the macro
        // element.
        s = MACRO.matcher(s).replaceAll("");
        // aapt2 shorthand <id name="x"/>
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // a format on an android: attr inside declare-styleable ("Attribute android:x has already been defined")
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        // Both attribute orders are handled; declarations that carry other attributes are left
        // unchanged.
        s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // percentages in <dimen> ("Fraction types not allowed")
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        // @id/x used before the @+id/x that defines it
        s = s.replace("\"@id/", "\"@+id/");
      }
      if (s.contains("@macro/")) {
        // Up to five passes expand macros whose bodies use other macros; unknown macro names are
        // kept as written, which is why the pass count is capped.
        for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = macros.get(m.group(1));
            // quoteReplacement keeps '$' and '\' in macro bodies literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
          }
          m.appendTail(sb);
          s = sb.toString();
        }
      }
      // Files are written only when changed.
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  // ---------- framework extension: symbols of API > 29 with their real ids ----------
  static Path buildFwExt(List<Path> libRes, Path appRes) throws Exception {
    Path fwNames = work.resolve("framework-res-names.txt");
    // The name list is computed once and reused on later runs while the file exists in work/.
    if (!Files.exists(fwNames)) {
      Process p = new ProcessBuilder(a.getOrDefault("aapt", "aapt"), "dump", "resources", a.get("frameworkRes")).redirectErrorStream(true).start();
      Set<String> names = new TreeSet<>();
      // Captures "type/name" from dump lines such as "spec resource 0x01010000
      // android:attr/theme:".
      Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+):").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
      while (m.find()) names.add(m.group(1));
      // The output is read fully before waiting, so the child never blocks on a full pipe.
      p.waitFor();
      Files.write(fwNames, names);
    }
    Set<String> have = new HashSet<>(Files.readAllLines(fwNames));
    Set<String> refs = new TreeSet<>();
    List<Path> dirs = new ArrayList<>(libRes);
    if (Files.isDirectory(appRes)) dirs.add(appRes);
    // ref catches @android:type/name; q1 and q2 catch ?android:attr/x and its short form
    // ?android:x; decl catches android: attrs named inside declarations; xattr catches android:x=
    // attributes on elements.
    Pattern ref = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)"), q1 = Pattern.compile("\\?android:attr/([A-Za-z0-9_]+)"),
        q2 = Pattern.compile("\\?android:([A-Za-z0-9_]+)"), decl = Pattern.compile("<(?:attr|item)\\s+name=\"android:([A-Za-z0-9_]+)\""),
        xattr = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)\\s*=");
    for (Path d : dirs) for (Path f : xmlFiles(d)) {
      String s = Files.readString(f);
      Matcher m = ref.matcher(s); while (m.find()) refs.add(m.group(1) + "/" + m.group(2));
      m = q1.matcher(s); while (m.find()) refs.add("attr/" + m.group(1));
      // q2 also matches the "attr" in ?android:attr/x, which q1 already handled, so that hit is
      // skipped.
      m = q2.matcher(s); while (m.find()) if (!m.group(1).equals("attr")) refs.add("attr/" + m.group(1));
      m = decl.matcher(s); while (m.find()) refs.add("attr/" + m.group(1));
      if (!f.getParent().getFileName().toString().startsWith("values")) { m = xattr.matcher(s); while (m.find()) refs.add("attr/" + m.group(1)); }
    }
    // Only names the API-29 framework-res lacks remain.
    refs.removeAll(have);
    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    List<String> unknown = new ArrayList<>();
    // A null parent means classes come only from the android-all jar (plus bootstrap), not from
    // this tool's classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(a.get("androidAll")).toUri().toURL()}, null)) {
      for (String r : refs) {
        String type = r.substring(0, r.indexOf('/')), name = r.substring(r.indexOf('/') + 1);
        Integer id = null;
        // R field names replace dots with underscores, so style Theme.Foo is read from field
        // Theme_Foo; a missing class or field leaves id null.
        try { id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null); } catch (ReflectiveOperationException ignored) {}
        if (id == null) { unknown.add(r); continue; }
        String def;
        switch (type) {
          // The attr accepts every value format so any use of it in the app or library resources
          // type-checks.
          case "attr": def = "<attr name=\"" + name + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>"; break;
          case "color": def = "<color name=\"" + name + "\">#ff000000</color>"; break;
          case "dimen": def = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
          case "style": def = "<style name=\"" + name + "\"/>"; break;
          case "string": def = "<string name=\"" + name + "\"></string>"; break;
          case "integer": def = "<integer name=\"" + name + "\">0</integer>"; break;
          case "bool": def = "<bool name=\"" + name + "\">false</bool>"; break;
          case "id": def = "<item type=\"id\" name=\"" + name + "\"/>"; break;
          case "drawable": def = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
          default: unknown.add(r); continue;
        }
        // The public tag pins each placeholder to its real framework id, so compiled references
        // match what android-all uses at runtime.
        x.append("  ").append(def).append("\n  <public type=\"").append(type).append("\" name=\"").append(name)
            .append("\" id=\"0x").append(String.format("%08x", id)).append("\"/>\n");
      }
    }
    x.append("</resources>\n");
    Path dir = work.resolve("fwext");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/fwext.xml"), x.toString());
    Path apk = work.resolve("fwext.apk");
    // -x gives the package framework-style ids, so its symbols live in package 0x01 beside
    // framework-res.
    run(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), work.resolve("fwext.log"));
    System.out.println("[aarprep] framework extension: " + (refs.size() - unknown.size()) + " symbols newer than API 29" + (unknown.isEmpty() ? "" : "; not found in android-all: " + unknown));
    return apk;
  }

  // ---------- R ----------
  static Map<String, String> readRtxt(String s) {
    Map<String, String> m = new HashMap<>();
    for (String line : s.split("\n")) {
      String[] p = line.trim().split(" ", 4);
      if (p.length == 4) m.put(p[1] + " " + p[2], p[3].trim());
    }
    return m;
  }

  /**
   * Values arrive prefixed "int[] " (6 chars) or "int " (4 chars), which substring strips;
   * TreeMaps give nested classes and fields in name order.
   */
  static void writeR(Path gen, String pkg, Map<String, TreeMap<String, String>> types) throws IOException {
    StringBuilder b = new StringBuilder("/* generated by AarPrep from the library R.txt, ids from the app's aapt run */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (var t : types.entrySet()) {
      b.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (var f : t.getValue().entrySet()) {
        String v = f.getValue();
        if (v.startsWith("int[] ")) b.append("    public static final int[] ").append(f.getKey()).append(" = ").append(v.substring(6)).append(";\n");
        else b.append("    public static final int ").append(f.getKey()).append(" = ").append(v.substring(4)).append(";\n");
      }
      b.append("  }\n");
    }
    b.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b.toString());
  }

  // ---------- helpers ----------
  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package attribute in the manifest text and throws when there is none.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /**
   * A tree line "+- androidx.core:core:aar:1.9.0:compile" becomes "androidx.core.core-1.9.0.aar",
   * the file name matched in main; a missing tree file gives an empty order.
   */
  static List<String> treeOrder(Path tree) throws IOException {
    List<String> order = new ArrayList<>();
    if (!Files.exists(tree)) return order;
    for (String line : Files.readAllLines(tree)) {
      // Strips the leading tree drawing of '|', '+', '\', '-' and spaces before splitting on ':'.
      String[] p = line.replaceAll("^[|+\\\\\\- ]*", "").split(":");
      if (p.length >= 4 && p[2].equals("aar")) order.add(p[0] + "." + p[1] + "-" + p[3] + ".aar");
    }
    return order;
  }

  /**
   * A missing stamp reads as "", which never equals a hex digest, so the up-to-date check fails.
   */
  static String readOr(Path p) { try { return Files.readString(p); } catch (IOException e) { return ""; } }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    // Sorted by path, giving a stable order for fingerprinting and for AARs absent from the tree.
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    // Walks recursively, so qualifier dirs such as values-v21 and layout-land are included.
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }

  /**
   * Hashes each file's path, size and modification time rather than its content, then every
   * argument in key order, so changing any argument forces a rebuild.
   */
  static String fingerprint(List<Path> aars, Path... more) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    List<Path> files = new ArrayList<>(aars);
    for (Path p : more) {
      if (Files.isDirectory(p)) try (Stream<Path> s = Files.walk(p)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
      else if (Files.exists(p)) files.add(p);
    }
    for (Path f : files) md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
    for (var e : new TreeMap<>(a).entrySet()) md.update((e.getKey() + "=" + e.getValue() + "\n").getBytes(StandardCharsets.UTF_8));
    return HexFormat.of().formatHex(md.digest());
  }

  static void run(List<String> cmd, Path log) throws Exception {
    // Combined stdout and stderr go to the log file; a non-zero exit echoes the log without
    // "ResourceType W" lines, then throws.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      List<String> lines = Files.readAllLines(log).stream().filter(l -> !l.contains("ResourceType W")).collect(Collectors.toList());
      lines.forEach(System.err::println);
      throw new IllegalStateException(cmd.get(0) + " failed (" + rc + "), see " + log);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        // Resolving by string keeps this working when the two trees are on different file-system
        // providers; the walk visits parents before children, so directories exist before files.
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(d); else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their directories; failed deletes are ignored.
    try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
