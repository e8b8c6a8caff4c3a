#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven copied to target/aars: its classes (and Kotlin module files, which
   Kotlin needs to see top-level functions) into target/classes, its res/ kept
   for aapt (aapt v1 needs `<item type="id">` where some AARs write `<id>`).
2. Runs Debian's aapt over src/main/res and every AAR's res: R.java for the app's package and each
   AAR package into target/generated-sources/r, and target/resources.ap_.
3. Writes com/android/tools/test_config.properties so Robolectric finds the manifest and resources.
4. Links src/main/java, less the files named in build/kept-out.txt, into target/src-in, the source
   root of both compilers.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
target = os.path.join(root, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")


def dedupe_attrs(match):
    """aapt v1 refuses an attribute named twice in one styleable (constraintlayout does so)."""
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        m = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        out.append(line)
    return "\n".join(out)


def unpack_aars():
    packages, res_dirs = [], []
    aars = os.path.join(target, "aars")
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        src = os.path.join(aars, name)
        out = os.path.join(unpacked, name[:-4])
        stamp = os.path.join(out, ".stamp")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
            for dirpath, _, files in os.walk(os.path.join(out, "res")):
                for f in files:
                    if f.endswith(".xml"):
                        p = os.path.join(dirpath, f)
                        text = open(p, encoding="utf-8").read()
                        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        fixed = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_attrs, fixed, flags=re.S)
                        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                        if "/layout" in dirpath:
                            fixed = fixed.replace('"@id/', '"@+id/')
                        if fixed != text:
                            open(p, "w", encoding="utf-8").write(fixed)
            open(stamp, "w").close()
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if (member.endswith(".class") and not member.startswith("META-INF/")) or member.endswith(".kotlin_module"):
                            z.extract(member, classes)
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            if m:
                packages.append(m.group(1))
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(root, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted(set(p for p in packages if p != "com.telmeto.swirlwalls"))
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.telmeto.swirlwalls\n")


def kept_out():
    patterns = []
    for line in open(os.path.join(root, "build", "kept-out.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)
    return patterns


def link_sources():
    src = os.path.join(root, "src", "main", "java")
    out = os.path.join(target, "src-in")
    shutil.rmtree(out, ignore_errors=True)
    patterns = kept_out()
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if any(fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip("/") + "/") for p in patterns):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(dirpath, f), dst)


if __name__ == "__main__":
    os.makedirs(classes, exist_ok=True)
    pk, rd = unpack_aars()
    run_aapt(pk, rd)
    write_test_config()
    link_sources()
