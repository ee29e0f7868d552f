#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go to target/classes (the compile and test class path), its res/ to target/aar/.
2. Rewrites the AAR resources that Debian's aapt (v1) can't read (see BUILD-FACTS).
3. Builds the bundled SQLite assets from src/main/sql/*.sql into target/assets.
4. Runs aapt: the resource apk that Robolectric reads, and R.java for the app; every library
   package gets a small R whose nested classes extend the app R's ones.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "belvarex.diet.tracker"
OWN_LIBRARIES = ["com.example.customratemelibrary"]


def unpack_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith("META-INF/") or member.startswith("META-INF/services/"):
                                z.extract(member, classes)
            if os.path.isdir(os.path.join(out, "res")):
                fix_resources(os.path.join(out, "res"))
            open(stamp, "w").close()
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return res_dirs, sorted(set(packages))


def fix_resources(res):
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr name="android:[A-Za-z]+") format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r"<attr \1", new)
        new = new.replace("android:lStar", "lStar")
        new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    # lStar is a framework attr from API 31: declare it as an app attr instead.
    values = os.path.join(res, "values")
    for path in glob.glob(os.path.join(values, "*.xml")):
        text = open(path, encoding="utf-8").read()
        if '<attr name="lStar"' in text and '<attr name="lStar" format' not in text:
            text = text.replace('<attr name="lStar"/>', '<attr name="lStar" format="float"/>', 1)
            open(path, "w", encoding="utf-8").write(text)


def build_assets():
    assets = os.path.join(T, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    src_assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(src_assets):
        shutil.copytree(src_assets, assets)
    os.makedirs(assets, exist_ok=True)
    for sql in glob.glob(os.path.join(BASE, "src", "main", "sql", "*.sql")):
        db = os.path.join(assets, os.path.basename(sql)[:-4] + ".sqlite")
        con = sqlite3.connect(db)
        con.executescript(open(sql, encoding="utf-8").read())
        if db.endswith("iTrackPoints.sqlite"):
            # iTrackPoints holds the exercise table as well (Database_App reads it there).
            con.executescript(open(os.path.join(os.path.dirname(sql), "exercise.sql"), encoding="utf-8").read())
        con.commit()
        con.close()
    return assets


def run_aapt(res_dirs, packages, assets):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "-A", assets,
           "-S", os.path.join(BASE, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    # core reads the styleable index under the framework attr's name (see fix_resources).
    text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                  r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", text)
    open(r_path, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in packages + OWN_LIBRARIES:
        if package == APP_PACKAGE:
            continue
        out = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        open(out, "w", encoding="utf-8").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))
    return apk


def write_test_config(apk, assets):
    out = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    res_dirs, packages = unpack_aars()
    assets = build_assets()
    apk = run_aapt(res_dirs, packages, assets)
    write_test_config(apk, assets)


if __name__ == "__main__":
    sys.exit(main())
