#!/usr/bin/env python3
"""Runs Debian's aapt v1 over src/main/res and the res/ folders of the AARs, writing the R classes (into GEN_DIR,
where the pom compiles them into target/classes) and the resource table. Called by the pom (generate-sources):
    python3 build/aapt-r.py MANIFEST RES FRAMEWORK_APK GEN_DIR OUT_APK R_PACKAGES AAR_DIR WORK_DIR
AAR classes.jar files carry no R classes: aapt writes one for each AAR package listed below (--extra-packages).
aapt v1 (framework-res of API 29) refuses some of what newer AARs hold, so each AAR's res/ is copied and mended:
<macro> values are put in place of @macro/ references, folders for API > 29 are left out, android:lStar (API 31)
is dropped (the core styleable keeps an app attr of the same R name), android: attrs lose their format, a
styleable naming one attr twice keeps the first, fraction <dimen>s become <item format="fraction">, and
layouts may name an id before the view that declares it, and <id> tags become <item type="id">.
"""
import os, re, shutil, subprocess, sys, zipfile

# AAR file name (without version) -> package of its R class; earlier ones win where two define one name
AARS = [
    ("material", "com.google.android.material"),
    ("appcompat", "androidx.appcompat"),
    ("appcompat-resources", "androidx.appcompat.resources"),
    ("constraintlayout", "androidx.constraintlayout.widget"),
    ("cardview", "androidx.cardview"),
    ("recyclerview", "androidx.recyclerview"),
    ("coordinatorlayout", "androidx.coordinatorlayout"),
    ("drawerlayout", "androidx.drawerlayout"),
    ("transition", "androidx.transition"),
    ("viewpager2", "androidx.viewpager2"),
    ("fragment", "androidx.fragment"),
    ("activity", "androidx.activity"),
    ("navigation-common", "androidx.navigation.common"),
    ("navigation-runtime", "androidx.navigation"),
    ("navigation-fragment", "androidx.navigation.fragment"),
    ("flexbox", "com.google.android.flexbox"),
    ("core", "androidx.core"),
    ("app", "androidx.car.app"),
    ("customview-poolingcontainer", "androidx.customview.poolingcontainer"),
    ("lifecycle-runtime", "androidx.lifecycle.runtime"),
    ("lifecycle-viewmodel", "androidx.lifecycle.viewmodel"),
    ("savedstate", "androidx.savedstate"),
    ("startup-runtime", "androidx.startup"),
    ("circularprogressbar", "com.mikhaellopez.circularprogressbar"),
    ("glide", "com.bumptech.glide"),
    ("mapbox-android-gestures", "com.mapbox.android.gestures"),
    ("pinentryedittext", "com.alimuzaffar.lib.pin"),
    ("shapeofview", "io.github.florent37.shapeofview"),
    ("play-services-base", "com.google.android.gms.base"),
    ("play-services-basement", "com.google.android.gms.common"),
    ("media3-exoplayer", "androidx.media3.exoplayer"),
    ("library", "com.chuckerteam.chucker"),
]


def mend(d):
    for x in os.listdir(d):
        m = re.search(r"-v(\d+)$", x)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(d, x))
    files = [os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith(".xml")]
    macros = {}
    for p in files:
        s = open(p, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2)

    def dedupe(block):
        seen, out = set(), []
        for line in block.group(0).split("\n"):
            m = re.search(r'<attr[^>]*name="([^"]+)"', line)
            if m:
                if m.group(1) in seen and line.rstrip().endswith("/>"):
                    continue
                seen.add(m.group(1))
            out.append(line)
        return "\n".join(out)

    for p in files:
        s = open(p, encoding="utf-8").read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        for _ in range(5):
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        t = re.sub(r'(<attr) format="[^"]*" (name="android:)', r"\1 \2", t)
        t = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", t)
        folder = os.path.basename(os.path.dirname(p))
        if folder.startswith("values"):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if folder.startswith("layout"):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(p, "w", encoding="utf-8").write(t)


def main():
    manifest, res, framework, gen, out, rpk, aar_dir, work = sys.argv[1:9]
    shutil.rmtree(work, ignore_errors=True)
    aars = {re.sub(r"-\d[\w.-]*\.aar$", "", f): f for f in os.listdir(aar_dir) if f.endswith(".aar")}
    args, pkgs = [], rpk.split(":")
    for name, pkg in AARS:
        if name not in aars:
            continue
        dest = os.path.join(work, name)
        with zipfile.ZipFile(os.path.join(aar_dir, aars[name])) as z:
            members = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")]
            z.extractall(dest, members)
        if members:
            mend(os.path.join(dest, "res"))
            args += ["-S", os.path.join(dest, "res")]
        pkgs.append(pkg)
    fresh = os.path.join(work, "gen")
    os.makedirs(fresh)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", res] + args + [
        "-I", framework, "-J", fresh, "-F", out, "--extra-packages", ":".join(pkgs)]
    rc = subprocess.call(cmd)
    if rc:
        return rc
    # an R.java whose text did not change keeps its time, so the javac step that follows can skip it
    written, changed = set(), False
    for r, _, fs in os.walk(fresh):
        for f in fs:
            rel = os.path.relpath(os.path.join(r, f), fresh)
            written.add(rel)
            new, old = os.path.join(fresh, rel), os.path.join(gen, rel)
            if not os.path.exists(old) or open(old, "rb").read() != open(new, "rb").read():
                changed = True
                os.makedirs(os.path.dirname(old), exist_ok=True)
                shutil.copyfile(new, old)
    # javac inlines the final R ids into the classes that read them: when R changes, the Java sources are all
    # compiled again (maven-compiler-plugin recompiles everything when it finds no record of its last run)
    if changed:
        shutil.rmtree(os.path.join(os.path.dirname(os.path.abspath(gen)), "maven-status"), ignore_errors=True)
    for r, _, fs in os.walk(gen):
        for f in fs:
            if os.path.relpath(os.path.join(r, f), gen) not in written:
                os.remove(os.path.join(r, f))
    return 0


if __name__ == "__main__":
    sys.exit(main())
