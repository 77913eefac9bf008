// Android resource and AAR step of the Maven build. Run by gmavenplus-plugin in generate-sources,
// with `project` (MavenProject) and `log` bound. What it does, in order:
//  1. AARs: unzips each resolved <type>aar</type> artifact under target/android/aar/, then points the
//     artifact at its classes.jar and marks it "added to class path", so the Kotlin and Java compilers
//     and Surefire see it like a jar. libs/*.jar inside an AAR are added as extra artifacts.
//  2. Library res/: copied to target/android/libres/ and rewritten into the dialect of aapt 1
//     (Android 10): <macro> expanded, <id> -> <item type="id">, "30%" dimens as <item type="dimen">,
//     format="" dropped from android: attrs, forward @id refs as @+id, and android: attrs that the
//     API 29 framework lacks (android:lStar) renamed to a local placeholder attr android_<name>.
//     Resource folders qualified -v30 and up are skipped (they need the newer framework).
//  3. If the app keeps a hand-written R.java: writes public.xml (+ ids.xml) pinning every id in it.
//     aapt 1 insists that type 0x01 is "attr", so attr and the type that wants 0x01 change places
//     during aapt and are swapped back afterwards in the .ap_ (resources.arsc and binary XML) and R.txt.
//  4. Runs aapt package against framework-res.apk -> target/android/resources.ap_ + R.txt, checks
//     every id and styleable of the hand-kept R.java against it (the build fails on a mismatch).
//  5. Writes R.java for each AAR package (from the AAR's R.txt, values from the final R.txt) and for
//     the app package when there is no hand-kept one; adds that folder as a compile source root.
//  6. Writes com/android/tools/test_config.properties (Robolectric's build-system API) to
//     target/test-classes.
// Steps 2-5 are skipped when their inputs have not changed.

import groovy.transform.CompileStatic
import org.apache.maven.artifact.Artifact
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

long t0 = System.currentTimeMillis()
def props = project.properties
File basedir = project.basedir
File target = new File(project.build.directory)
File work = new File(target, 'android')
work.mkdirs()

String prop(Map p, String k, String dflt) { def v = p.get(k); v == null || v.toString().trim().isEmpty() ? dflt : v.toString().trim() }

File manifest = new File(prop(props, 'android.manifest', "${basedir}/src/main/AndroidManifest.xml"))
File appRes = new File(prop(props, 'android.res', "${basedir}/src/main/res"))
File appAssets = new File(prop(props, 'android.assets', "${basedir}/src/main/assets"))
String aapt = prop(props, 'android.aapt', 'aapt')
File frameworkRes = new File(prop(props, 'android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))
int maxResVersion = prop(props, 'android.maxResVersion', '29') as int
if (!manifest.isFile()) throw new IllegalStateException("no manifest at ${manifest}")
if (!frameworkRes.isFile()) throw new IllegalStateException("no ${frameworkRes}: apt-get install android-framework-res")

String manifestText = manifest.getText('UTF-8')
String appPackage = prop(props, 'android.namespace', null) ?: (manifestText =~ /(?s)<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
if (!appPackage) throw new IllegalStateException('set package= in the manifest or the android.namespace property')
// The manifest aapt and Robolectric read: package= added when missing (AGP-8-style manifests), and
// ${applicationId} replaced (android.applicationId, default: the package).
String applicationId = prop(props, 'android.applicationId', appPackage)
String effectiveManifest = manifestText.replace('${applicationId}', applicationId)
if (!(effectiveManifest =~ /(?s)<manifest\b[^>]*?\bpackage\s*=/).find()) effectiveManifest = effectiveManifest.replaceFirst(/<manifest\b/, "<manifest package=\"${appPackage}\"")
if (effectiveManifest != manifestText) {
    File m2 = new File(work, 'AndroidManifest.xml')
    if (!m2.isFile() || m2.getText('UTF-8') != effectiveManifest) m2.setText(effectiveManifest, 'UTF-8')
    manifest = m2
}
File handKeptR = new File(prop(props, 'android.rJava', "${basedir}/src/main/java/${appPackage.replace('.', '/')}/R.java"))

// ---------------------------------------------------------------------------------------------
// 1. AARs onto the class path
// ---------------------------------------------------------------------------------------------
List<Map> aars = []
List<Artifact> extraJars = []
for (Artifact a : new ArrayList<Artifact>(project.artifacts)) {
    if (a.type != 'aar') continue
    File aarFile = a.file
    File dir = new File(work, "aar/${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.stamp')
    String stampText = "${aarFile.absolutePath}|${aarFile.length()}|${aarFile.lastModified()}"
    if (!stamp.isFile() || stamp.getText('UTF-8') != stampText) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aarFile, dir)
        stamp.setText(stampText, 'UTF-8')
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.isFile()) new ZipOutputStream(new FileOutputStream(classes)).close()
    a.file = classes
    a.artifactHandler = jarHandler('aar')
    File libs = new File(dir, 'libs')
    libs.listFiles()?.findAll { it.name.endsWith('.jar') }?.sort { it.name }?.each { File j ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}.libs.${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler('jar'))
        extra.file = j
        extraJars << extra
    }
    String pkg = null
    File am = new File(dir, 'AndroidManifest.xml')
    if (am.isFile()) pkg = (am.getText('UTF-8') =~ /(?s)<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    aars << [artifact: a, dir: dir, pkg: pkg, stamp: stampText, res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt')]
}
if (extraJars) {
    // Maven re-derives project.artifacts from the resolved set (per mojo, by scope filter), so extra
    // artifacts must go into the resolved set itself. This mojo resolved scope test, i.e. everything.
    Set<Artifact> all = new LinkedHashSet<Artifact>(project.artifacts)
    all.addAll(extraJars)
    project.resolvedArtifacts = all
}
log.info("android: ${aars.size()} AARs on the class path (${extraJars.size()} extra libs/ jars)")

// ---------------------------------------------------------------------------------------------
// 2-5. Resources (skipped when nothing changed)
// ---------------------------------------------------------------------------------------------
File apk = new File(work, 'resources.ap_')
File rTxt = new File(work, 'R.txt')
File rJavaDir = new File(work, 'r-java')
File libResRoot = new File(work, 'libres')
File pubRes = new File(work, 'public-res')
File compatRes = new File(work, 'compat-res')

String inputsKey = sha1(([aapt, frameworkRes.absolutePath, "${frameworkRes.length()}", "${maxResVersion}", appPackage]
        + fileStamps(new File(basedir, 'src/build/android.groovy'))
        + aars.collect { it.stamp as String }
        + fileStamps(manifest) + fileStamps(appRes) + fileStamps(appAssets) + fileStamps(handKeptR)).join('\n'))
File keyFile = new File(work, 'inputs.sha1')
boolean upToDate = keyFile.isFile() && keyFile.getText('UTF-8') == inputsKey && apk.isFile() && rTxt.isFile() && rJavaDir.isDirectory()

if (upToDate) {
    log.info('android: resources up to date')
} else {
    keyFile.delete()
    // -- 2. library res in aapt 1's dialect
    Set<String> fwAttrs = frameworkAttrs(aapt, frameworkRes, work)
    Set<String> missingAttrs = new TreeSet<String>()
    libResRoot.deleteDir()
    Map<String, String> macros = [:]
    List<File> libResDirs = []
    for (Map m : aars) {
        File res = m.res as File
        if (!res.isDirectory()) continue
        File out = new File(libResRoot, "${m.artifact.groupId}/${m.artifact.artifactId}")
        List<File> files = []
        res.eachDir { File d ->
            Matcher vm = d.name =~ /-v(\d+)(?:-|$)/
            if (vm.find() && (vm.group(1) as int) > maxResVersion) return
            d.eachFile { File f -> if (f.isFile()) files << f }
        }
        if (files.isEmpty()) continue
        for (File f : files) {
            File dst = new File(out, "${f.parentFile.name}/${f.name}")
            dst.parentFile.mkdirs()
            Files.copy(f.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING)
            if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
                Matcher mm = f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
                while (mm.find()) macros[mm.group(1)] = mm.group(2).trim()
            }
        }
        libResDirs << out
    }
    Pattern macroRef = ~/@macro\/([A-Za-z0-9_.]+)/
    Closure<String> expandMacros = { String t ->
        for (int i = 0; i < 8 && t.contains('@macro/'); i++) {
            t = t.replaceAll(macroRef) { all, String name ->
                if (!macros.containsKey(name)) throw new IllegalStateException("undefined @macro/${name}")
                java.util.regex.Matcher.quoteReplacement(macros[name])
            }
        }
        t
    }
    for (File out : libResDirs) {
        out.eachFileRecurse { File f ->
            if (!f.isFile() || !f.name.endsWith('.xml')) return
            String t = f.getText('UTF-8')
            String o = t
            t = expandMacros(t)
            if (f.parentFile.name.startsWith('values')) {
                t = t.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*(?:\/>|><\/id>)/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
                t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
                t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
                t = t.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, String n ->
                    if (fwAttrs.contains(n)) return all
                    missingAttrs << n
                    "<attr name=\"android_${n}\"/>"
                }
            } else {
                t = t.replace('"@id/', '"@+id/')
            }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
    compatRes.deleteDir(); new File(compatRes, 'values').mkdirs()
    new File(compatRes, 'values/attrs.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            missingAttrs.collect { "  <attr name=\"android_${it}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')
    if (missingAttrs) log.info("android: attrs unknown to the API ${maxResVersion} framework, kept as local placeholders: ${missingAttrs}")

    // -- 3. pin the ids of a hand-kept R.java
    RSymbols kept = handKeptR.isFile() ? RSymbols.parseJava(handKeptR.getText('UTF-8')) : null
    int swapA = 1, swapB = 1
    Integer attrType = kept?.typeIdOf('attr')
    if (attrType != null && attrType != 1) swapB = attrType
    // Entries of the hand-kept R.java that no resource folder defines yet are not pinned (aapt would
    // refuse them) and not checked; their number is printed.
    Set<String> defined = definedResources([appRes] + libResDirs)
    List<String> undefined = []
    if (kept != null) {
        kept.ints.each { String type, Map<String, Integer> entries ->
            if (type == 'styleable' || type == 'id') return
            entries.keySet().each { String n -> if (!defined.contains("${type}/${n}".toString())) undefined << "${type}/${n}".toString() }
        }
        kept.arrays.keySet().each { String n -> if (!defined.contains("styleable/${n}".toString())) undefined << "styleable/${n}".toString() }
        undefined.each { String k ->
            String t = k.substring(0, k.indexOf('/')), n = k.substring(k.indexOf('/') + 1)
            if (t == 'styleable') {
                kept.arrays.remove(n)
                kept.ints.get('styleable')?.keySet()?.removeAll { String f -> f.startsWith(n + '_') }
            } else kept.ints.get(t).remove(n)
        }
        Map<String, Integer> byType = new TreeMap<>()
        undefined.each { String k -> byType.merge(k.substring(0, k.indexOf('/')), 1, Integer.&sum) }
        if (undefined) log.warn("android: ${undefined.size()} R.java entries have no resource yet ${byType}" +
                (log.debugEnabled ? ':\n  ' + undefined.join('\n  ') : ' (mvn -X lists them)'))
        new File(work, 'undefined-resources.txt').setText(undefined.join('\n') + '\n', 'UTF-8')
    }
    pubRes.deleteDir()
    if (kept != null) {
        Map<String, String> realNames = ([appRes] + libResDirs).collectEntries { dottedNames(it) }
        StringBuilder pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        StringBuilder ids = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        kept.ints.each { String type, Map<String, Integer> entries ->
            if (type == 'styleable') return
            entries.each { String field, Integer id ->
                String name = realNames["${type}/${field}"] ?: field
                pub.append("  <public type=\"${type}\" name=\"${name}\" id=\"${hex(swapId(id, swapA, swapB))}\"/>\n")
                if (type == 'id') ids.append("  <item type=\"id\" name=\"${name}\"/>\n")
            }
        }
        new File(pubRes, 'values').mkdirs()
        new File(pubRes, 'values/public.xml').setText(pub.append('</resources>\n').toString(), 'UTF-8')
        new File(pubRes, 'values/ids.xml').setText(ids.append('</resources>\n').toString(), 'UTF-8')
    }

    // -- 4. aapt
    // aapt 1 writes R.txt only together with an R.java (-J); that R.java is not used: the R classes
    // are written from R.txt below (after the type swap), the app's own one is hand-kept.
    File aaptJava = new File(work, 'aapt-java')
    aaptJava.deleteDir(); aaptJava.mkdirs()
    List<String> cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--max-res-version', "${maxResVersion}",
                        '-M', manifest.absolutePath, '-I', frameworkRes.absolutePath,
                        '-F', apk.absolutePath, '-J', aaptJava.absolutePath, '--output-text-symbols', work.absolutePath]
    if (kept != null) cmd += ['-S', pubRes.absolutePath]
    if (appRes.isDirectory()) cmd += ['-S', appRes.absolutePath]
    libResDirs.each { cmd += ['-S', it.absolutePath] }
    cmd += ['-S', compatRes.absolutePath]
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.absolutePath]
    apk.delete(); rTxt.delete()
    run(cmd.collect { it.toString() }, work, log)
    if (swapB != 1) {
        TypeSwap sw = new TypeSwap(0x7f, swapA, swapB)
        sw.rewriteApk(apk)
        rTxt.setText(sw.rTxt(rTxt.getText('UTF-8')), 'UTF-8')
        log.info("android: swapped resource types 0x${hex2(swapA)} and 0x${hex2(swapB)} after aapt (attr must be type 0x01 in aapt 1)")
    }
    RSymbols fin = RSymbols.parseTxt(rTxt.getText('UTF-8'))
    if (kept != null) {
        List<String> bad = kept.diff(fin)
        if (bad) throw new IllegalStateException("android: ${bad.size()} ids of ${handKeptR} differ from aapt's:\n  " + bad.take(40).join('\n  '))
        log.info("android: all ${kept.count()} ids of the hand-kept R.java match the resource table")
    }

    // -- 5. R classes
    File newR = new File(work, 'r-java.new')
    newR.deleteDir()
    Map<String, Set<String>> byPkg = new TreeMap<>()
    for (Map m : aars) {
        File rt = m.rtxt as File
        if (!m.pkg || !rt.isFile() || rt.length() == 0) continue
        Set<String> keys = byPkg.computeIfAbsent(m.pkg as String) { new LinkedHashSet<String>() }
        rt.eachLine('UTF-8') { String line -> String k = RSymbols.keyOfTxtLine(line); if (k) keys << k }
    }
    if (kept == null) byPkg[appPackage] = new LinkedHashSet<String>(fin.allKeys())
    int missing = 0
    byPkg.each { String pkg, Set<String> keys ->
        missing += fin.writeJava(pkg, keys, new File(newR, pkg.replace('.', '/') + '/R.java'))
    }
    if (missing) log.warn("android: ${missing} library R symbols are not in the resource table (stale lines of an AAR R.txt, or resources only in skipped -v${maxResVersion + 1}+ folders): written as 0")
    syncDir(newR, rJavaDir)
    newR.deleteDir()
    keyFile.setText(inputsKey, 'UTF-8')
    log.info("android: aapt -> ${apk} (${apk.length()} bytes), R classes for ${byPkg.size()} packages")
}
project.addCompileSourceRoot(rJavaDir.absolutePath)

// ---------------------------------------------------------------------------------------------
// 7. What is compiled besides src/main/java: the stand-ins under stubs/ (stubs/backend, the backend
//    stand-in, with the tests)
// ---------------------------------------------------------------------------------------------
new File(basedir, 'stubs').listFiles()?.findAll { it.isDirectory() }?.each { File d ->
    String root = new File(d, 'src').isDirectory() ? new File(d, 'src').absolutePath : d.absolutePath
    if (d.name == 'backend') project.addTestCompileSourceRoot(root) else project.addCompileSourceRoot(root)
}

// ---------------------------------------------------------------------------------------------
// 6. Robolectric's build-system API
// ---------------------------------------------------------------------------------------------
File testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
String tc = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
if (!testConfig.isFile() || testConfig.getText('UTF-8') != tc) testConfig.setText(tc, 'UTF-8')
log.info("android: done in ${System.currentTimeMillis() - t0} ms")

// =============================================================================================
// helpers
// =============================================================================================

DefaultArtifactHandler jarHandler(String type) {
    def h = new DefaultArtifactHandler(type)
    h.extension = 'jar'
    h.language = 'java'
    h.addedToClasspath = true
    h
}

void unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { ZipFile zf ->
        zf.entries().each { ZipEntry e ->
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw new IllegalStateException("bad entry ${e.name} in ${zip}")
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { InputStream i -> Files.copy(i, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

List<String> fileStamps(File f) {
    if (f == null || !f.exists()) return ["${f}|absent"]
    if (f.isFile()) return ["${f.absolutePath}|${f.length()}|${f.lastModified()}"]
    List<String> out = []
    f.eachFileRecurse { File g -> if (g.isFile()) out << "${g.absolutePath}|${g.length()}|${g.lastModified()}" }
    out.sort()
}

String sha1(String s) { MessageDigest.getInstance('SHA-1').digest(s.getBytes('UTF-8')).encodeHex().toString() }

static String hex(int v) { String.format('0x%08x', v) }
static String hex2(int v) { String.format('%02x', v) }

static int swapId(int id, int a, int b) {
    if ((id >>> 24) != 0x7f || a == b) return id
    int t = (id >> 16) & 0xff
    if (t == a) return (id & 0xff00ffff) | (b << 16)
    if (t == b) return (id & 0xff00ffff) | (a << 16)
    id
}

void run(List<String> cmd, File dir, def log) {
    log.info("android: ${cmd.take(16).join(' ')} ... (${cmd.count { it == '-S' }} -S folders)")
    log.debug(cmd.join(' '))
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start()
    String out = p.inputStream.getText('UTF-8')
    int rc = p.waitFor()
    out.readLines().findAll { !it.startsWith('max res ') && it.trim() }.each { log.info("aapt: ${it}") }
    if (rc != 0) throw new IllegalStateException("${cmd[0]} failed (exit ${rc}); command: ${cmd.join(' ')}")
}

Set<String> frameworkAttrs(String aapt, File frameworkRes, File work) {
    File cache = new File(work, 'framework-attrs.txt')
    String key = "${frameworkRes.absolutePath}|${frameworkRes.length()}|${frameworkRes.lastModified()}"
    if (cache.isFile()) {
        List<String> lines = cache.readLines('UTF-8')
        if (lines && lines[0] == key) return new HashSet<String>(lines.drop(1))
    }
    Process p = new ProcessBuilder([aapt, 'dump', 'resources', frameworkRes.absolutePath]).redirectErrorStream(true).start()
    Set<String> names = new TreeSet<String>()
    p.inputStream.eachLine('UTF-8') { String l ->
        Matcher m = l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+):/
        if (m.find()) names << m.group(1)
    }
    if (p.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources ${frameworkRes} failed")
    cache.setText(([key] + names.toList()).join('\n'), 'UTF-8')
    names
}

/** 'type/name' of every resource that the given res folders define (names with '.' written with '_'). */
Set<String> definedResources(List<File> dirs) {
    Set<String> out = new HashSet<>()
    for (File res : dirs) {
        if (!res.isDirectory()) continue
        res.eachDir { File d ->
            String type = d.name.split('-')[0]
            d.eachFile { File f ->
                if (!f.isFile()) return
                if (type != 'values') { out << "${type}/${f.name.substring(0, f.name.indexOf('.') < 0 ? f.name.length() : f.name.indexOf('.'))}".toString(); return }
                if (!f.name.endsWith('.xml')) return
                Matcher m = f.getText('UTF-8') =~ /<(style|item|declare-styleable|attr|string-array|integer-array|string|color|dimen|array|plurals|bool|integer|fraction|drawable)\b([^>]*)>/
                while (m.find()) {
                    String tag = m.group(1)
                    Matcher nm = m.group(2) =~ /\bname="([^"]+)"/, tm = m.group(2) =~ /\btype="([^"]+)"/
                    if (!nm.find()) continue
                    String t = tag == 'item' ? (tm.find() ? tm.group(1) : null) : tag == 'declare-styleable' ? 'styleable' : (tag in ['string-array', 'integer-array'] ? 'array' : tag)
                    if (t) out << "${t}/${nm.group(1).replace('.', '_')}".toString()
                }
            }
        }
    }
    out
}

/** Names with dots (styles such as Theme.App) appear with '_' in R.java: map them back. */
Map<String, String> dottedNames(File res) {
    Map<String, String> out = [:]
    if (!res.isDirectory()) return out
    res.eachDir { File d ->
        if (!d.name.startsWith('values')) return
        d.eachFile { File f ->
            if (!f.name.endsWith('.xml')) return
            Matcher m = f.getText('UTF-8') =~ /<(style|item|declare-styleable|attr|string-array|integer-array|string|color|dimen|array|plurals|bool|integer|fraction)\b[^>]*?\bname="([^"]*\.[^"]*)"[^>]*?(?:\btype="([^"]+)")?/
            while (m.find()) {
                String tag = m.group(1)
                String type = tag == 'item' ? (m.group(3) ?: 'item') : (tag in ['string-array', 'integer-array'] ? 'array' : tag)
                out["${type}/${m.group(2).replace('.', '_')}" as String] = m.group(2)
            }
        }
    }
    out
}

/** Replaces dst's files by src's, touching only files whose content changed (keeps compilers incremental). */
void syncDir(File src, File dst, Closure<Boolean> wanted = { true }) {
    dst.mkdirs()
    Set<String> keep = new HashSet<>()
    if (src.isDirectory()) src.eachFileRecurse { File f ->
        if (!f.isFile()) return
        String rel = src.toPath().relativize(f.toPath()).toString()
        if (!wanted(rel)) return
        keep << rel
        File d = new File(dst, rel)
        if (!d.isFile() || !Arrays.equals(d.bytes, f.bytes)) { d.parentFile.mkdirs(); Files.copy(f.toPath(), d.toPath(), StandardCopyOption.REPLACE_EXISTING) }
    }
    dst.eachFileRecurse { File f -> if (f.isFile() && !keep.contains(dst.toPath().relativize(f.toPath()).toString())) f.delete() }
}

// =============================================================================================

/** R symbols: ints[type][name] = value, and styleable arrays. */
@CompileStatic
class RSymbols {
    Map<String, Map<String, Integer>> ints = new LinkedHashMap<>()
    Map<String, List<Integer>> arrays = new LinkedHashMap<>()

    static int parseInt(String s) { s = s.trim(); s.startsWith('0x') || s.startsWith('0X') ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s) }

    static List<Integer> parseList(String s) { s.trim() ? s.split(',').collect { String x -> parseInt(x) } : [] as List<Integer> }

    void putInt(String type, String name, int v) { ints.computeIfAbsent(type) { new LinkedHashMap<String, Integer>() }.put(name, v) }

    static RSymbols parseJava(String text) {
        RSymbols r = new RSymbols()
        String type = null
        Pattern cls = ~/\bclass\s+(\w+)/
        Pattern i = ~/\bint\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|-?\d+)\s*;/
        Pattern arr = ~/\bint\s*\[\]\s*(\w+)\s*=\s*\{([^}]*)\}/
        // drop comments first
        text = text.replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/\/\/[^\n]*/, '')
        Matcher m
        for (String line : text.readLines()) {
            if ((m = cls.matcher(line)).find() && !line.contains('=')) { type = m.group(1); if (type == 'R') type = null; continue }
            if (type == null) continue
            if ((m = arr.matcher(line)).find()) { r.arrays.put(m.group(1), parseList(m.group(2))); continue }
            if ((m = i.matcher(line)).find()) r.putInt(type, m.group(1), parseInt(m.group(2)))
        }
        r
    }

    static RSymbols parseTxt(String text) {
        RSymbols r = new RSymbols()
        for (String line : text.readLines()) {
            String[] p = line.trim().split(/\s+/, 4)
            if (p.length < 4) continue
            if (p[0] == 'int[]') r.arrays.put(p[2], parseList(p[3].replace('{', '').replace('}', '')))
            else r.putInt(p[1], p[2], parseInt(p[3]))
        }
        r
    }

    /** 'type/name' (or 'styleable[]/name') of a line of an AAR's R.txt */
    static String keyOfTxtLine(String line) {
        String[] p = line.trim().split(/\s+/, 4)
        if (p.length < 3) return null
        p[0] == 'int[]' ? "styleable[]/${p[2]}".toString() : "${p[1]}/${p[2]}".toString()
    }

    List<String> allKeys() {
        List<String> out = []
        ints.each { String t, Map<String, Integer> e -> e.keySet().each { String n -> out << "${t}/${n}".toString() } }
        arrays.keySet().each { String n -> out << "styleable[]/${n}".toString() }
        out
    }

    Integer typeIdOf(String type) {
        Map<String, Integer> e = ints.get(type)
        if (!e) return null
        Set<Integer> t = e.values().collect { Integer v -> (v >> 16) & 0xff } as Set<Integer>
        if (t.size() != 1) throw new IllegalStateException("R.${type} mixes type ids ${t}")
        t.iterator().next()
    }

    int count() { (int) (ints.values().sum { Map m -> m.size() } ?: 0) + arrays.size() }

    List<String> diff(RSymbols fin) {
        List<String> bad = []
        ints.each { String t, Map<String, Integer> e ->
            e.each { String n, Integer v ->
                Integer f = fin.ints.get(t)?.get(n)
                if (f != v) bad << "R.${t}.${n} = ${v} (0x${Integer.toHexString(v)}), aapt: ${f == null ? 'none' : f + ' (0x' + Integer.toHexString(f) + ')'}".toString()
            }
        }
        arrays.each { String n, List<Integer> v ->
            if (fin.arrays.get(n) != v) bad << "R.styleable.${n} = ${v}, aapt: ${fin.arrays.get(n)}".toString()
        }
        bad
    }

    /** Writes R.java of package pkg holding the given keys with this table's values; returns how many were missing. */
    int writeJava(String pkg, Collection<String> keys, File out) {
        int missing = 0
        Map<String, List<String>> byType = new TreeMap<>()
        for (String k : keys) {
            int s = k.indexOf('/')
            String t = k.substring(0, s), n = k.substring(s + 1)
            String line
            if (t == 'styleable[]') {
                List<Integer> v = arrays.get(n)
                if (v == null) { missing++; v = [] }
                line = "        public static final int[] ${n} = { ${v.collect { Integer x -> RSymbols.hex(x) }.join(', ')} };"
                t = 'styleable'
            } else {
                Integer v = ints.get(t)?.get(n)
                if (v == null) { missing++; v = 0 }
                line = t == 'styleable' ? "        public static final int ${n} = ${v};" : "        public static final int ${n} = ${RSymbols.hex(v)};"
            }
            byType.computeIfAbsent(t) { new ArrayList<String>() }.add(line)
        }
        StringBuilder sb = new StringBuilder()
        sb.append("/* Generated by src/build/android.groovy from the final aapt symbols. Do not edit. */\n")
        sb.append("package ${pkg};\n\npublic final class R {\n    private R() {}\n")
        byType.each { String t, List<String> lines ->
            sb.append("\n    public static final class ${t} {\n        private ${t}() {}\n")
            lines.each { sb.append(it).append('\n') }
            sb.append("    }\n")
        }
        sb.append("}\n")
        out.parentFile.mkdirs()
        out.setText(sb.toString(), 'UTF-8')
        missing
    }

    static String hex(int v) { String.format('0x%08x', v) }
}

/**
 * Swaps two type ids of one package everywhere in a compiled resource APK: in resources.arsc (type
 * string pool order, type and typeSpec chunk ids, every reference/attribute value, style parents and
 * bag keys) and in every binary XML (resource map, attribute values, CDATA values).
 */
@CompileStatic
class TypeSwap {
    final int pkg, a, b

    TypeSwap(int pkg, int a, int b) { this.pkg = pkg; this.a = a; this.b = b }

    int id(int v) {
        if ((v >>> 24) != pkg) return v
        int t = (v >> 16) & 0xff
        if (t == a) return (v & 0xff00ffff) | (b << 16)
        if (t == b) return (v & 0xff00ffff) | (a << 16)
        v
    }

    int type(int t) { t == a ? b : t == b ? a : t }

    void value(ByteBuffer bb, int o) {
        int dt = bb.get(o + 3) & 0xff
        // TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, TYPE_DYNAMIC_ATTRIBUTE
        if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) bb.putInt(o + 4, id(bb.getInt(o + 4)))
    }

    String rTxt(String text) {
        Matcher m = text =~ /0x7f[0-9a-fA-F]{6}/
        StringBuffer sb = new StringBuffer()
        while (m.find()) m.appendReplacement(sb, String.format('0x%08x', id((int) Long.parseLong(m.group().substring(2), 16))))
        m.appendTail(sb)
        sb.toString()
    }

    byte[] arsc(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        if ((bb.getShort(0) & 0xffff) != 0x0002) throw new IllegalStateException('not a resource table')
        int o = bb.getShort(2) & 0xffff
        int size = bb.getInt(4)
        while (o < size) {
            int t = bb.getShort(o) & 0xffff
            int cs = bb.getInt(o + 4)
            if (t == 0x0200) pkgChunk(bb, o)
            o += cs
        }
        data
    }

    private void pkgChunk(ByteBuffer bb, int p) {
        if (bb.getInt(p + 8) != pkg) return
        int hs = bb.getShort(p + 2) & 0xffff
        int end = p + bb.getInt(p + 4)
        int typeStrings = bb.getInt(p + 12 + 256)
        swapStrings(bb, p + typeStrings, a - 1, b - 1)
        int o = p + hs
        while (o < end) {
            int t = bb.getShort(o) & 0xffff
            int chs = bb.getShort(o + 2) & 0xffff
            int cs = bb.getInt(o + 4)
            if (t == 0x0202) {            // RES_TABLE_TYPE_SPEC_TYPE
                bb.put(o + 8, (byte) type(bb.get(o + 8) & 0xff))
            } else if (t == 0x0201) {     // RES_TABLE_TYPE_TYPE
                bb.put(o + 8, (byte) type(bb.get(o + 8) & 0xff))
                int flags = bb.get(o + 9) & 0xff
                int count = bb.getInt(o + 12)
                int entriesStart = bb.getInt(o + 16)
                for (int i = 0; i < count; i++) {
                    int eo
                    if ((flags & 0x01) != 0) eo = (bb.getShort(o + chs + i * 4 + 2) & 0xffff) * 4   // sparse
                    else { eo = bb.getInt(o + chs + i * 4); if (eo == -1) continue }
                    int e = o + entriesStart + eo
                    int esize = bb.getShort(e) & 0xffff
                    int eflags = bb.getShort(e + 2) & 0xffff
                    if ((eflags & 0x0001) != 0) {           // FLAG_COMPLEX: ResTable_map_entry
                        bb.putInt(e + 8, id(bb.getInt(e + 8)))  // parent
                        int n = bb.getInt(e + 12)
                        int m = e + esize
                        for (int j = 0; j < n; j++, m += 12) {
                            bb.putInt(m, id(bb.getInt(m)))      // key (attr id)
                            value(bb, m + 4)
                        }
                    } else {
                        value(bb, e + esize)
                    }
                }
            }
            o += cs
        }
    }

    private static void swapStrings(ByteBuffer bb, int sp, int i, int j) {
        if ((bb.getShort(sp) & 0xffff) != 0x0001) throw new IllegalStateException('type strings: not a string pool')
        int hs = bb.getShort(sp + 2) & 0xffff
        int count = bb.getInt(sp + 8)
        if (i >= count || j >= count) throw new IllegalStateException("type strings: only ${count} types".toString())
        int flags = bb.getInt(sp + 16)
        bb.putInt(sp + 16, flags & ~0x1)                 // no longer sorted
        int oi = bb.getInt(sp + hs + 4 * i), oj = bb.getInt(sp + hs + 4 * j)
        bb.putInt(sp + hs + 4 * i, oj)
        bb.putInt(sp + hs + 4 * j, oi)
    }

    byte[] xml(byte[] data) {
        if (data.length < 8) return data
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        if ((bb.getShort(0) & 0xffff) != 0x0003) return data   // not binary XML (e.g. res/raw)
        int o = bb.getShort(2) & 0xffff
        int size = bb.getInt(4)
        while (o < size) {
            int t = bb.getShort(o) & 0xffff
            int chs = bb.getShort(o + 2) & 0xffff
            int cs = bb.getInt(o + 4)
            if (t == 0x0180) {                          // RES_XML_RESOURCE_MAP_TYPE
                for (int q = o + chs; q < o + cs; q += 4) bb.putInt(q, id(bb.getInt(q)))
            } else if (t == 0x0102) {                   // RES_XML_START_ELEMENT_TYPE
                int ext = o + chs
                int start = bb.getShort(ext + 8) & 0xffff
                int asz = bb.getShort(ext + 10) & 0xffff
                int n = bb.getShort(ext + 12) & 0xffff
                for (int k = 0; k < n; k++) value(bb, ext + start + k * asz + 12)
            } else if (t == 0x0104) {                   // RES_XML_CDATA_TYPE
                value(bb, o + chs + 4)
            }
            o += cs
        }
        data
    }

    void rewriteApk(File apk) {
        File tmp = new File(apk.path + '.tmp')
        ZipFile zf = new ZipFile(apk)
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tmp))
            try {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    byte[] d = zf.getInputStream(e).bytes
                    if (e.name == 'resources.arsc') d = arsc(d)
                    else if (e.name.endsWith('.xml')) d = xml(d)
                    ZipEntry ne = new ZipEntry(e.name)
                    if (e.method == ZipEntry.STORED) {
                        CRC32 crc = new CRC32(); crc.update(d)
                        ne.method = ZipEntry.STORED; ne.size = d.length; ne.compressedSize = d.length; ne.crc = crc.value
                    }
                    zos.putNextEntry(ne); zos.write(d); zos.closeEntry()
                }
            } finally { zos.close() }
        } finally { zf.close() }
        Files.move(tmp.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}
