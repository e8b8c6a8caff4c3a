#!/usr/bin/env python3
"""Quick compile check for part of the tree (a dev tool; not the build).

usage: python3 build/dev/check.py PATH [PATH ...]   (after build/dev/setup.sh)
  PATH: files or folders under src/main/java (or stubs/).
Compiles the .kt files given (reading every .java of the tree as source), then the .java files
given (javac -sourcepath over the whole tree, so what they use is compiled with them), against the
libraries, a freshly generated R, and $TOOLS/base-classes (optional: classes of a full build, e.g. a fixpoint's kclasses + jclasses).
Prints only the errors in the files given (and a count of errors elsewhere); exit 0 when none.
"""
import os, re, subprocess, sys, shutil, tempfile
MAIN = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..")); SRC = MAIN + "/src/main/java"; STUBS = MAIN + "/stubs"; T = os.environ.get("TOOLS", "/work/tools")
M = os.path.expanduser("~/.m2/repository")
KOTLINC = ":".join([f"{M}/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    f"{M}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
    f"{M}/org/jetbrains/annotations/13.0/annotations-13.0.jar",
    f"{M}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"])
def walk(p):
    if os.path.isfile(p): return [os.path.abspath(p)]
    return [os.path.abspath(os.path.join(d, f)) for d, _, fs in os.walk(p) for f in fs if f.endswith((".java", ".kt"))]
given = sorted(set(x for a in sys.argv[1:] for x in walk(a)))
if not given: print(__doc__); sys.exit(2)
tmp = tempfile.mkdtemp(prefix="chk-")
try:
    # R from the current resources
    rgen = tmp + "/r"; os.makedirs(rgen)
    sys.path.insert(0, MAIN + "/build"); import prepare
    prepare.gen = rgen
    prepare.target = tmp
    aars = MAIN + "/target/aar"
    res_dirs, pk = [], []
    for n in sorted(os.listdir(aars)):
        r = f"{aars}/{n}/res"
        if os.path.isdir(r) and os.listdir(r):
            res_dirs.append(r)
            m = re.search(r'package="([^"]+)"', open(f"{aars}/{n}/AndroidManifest.xml").read())
            if m: pk.append(m.group(1))
    r = subprocess.run(["python3", "-c", "import sys; sys.path.insert(0,'%s/build'); import prepare; prepare.gen=%r; prepare.target=%r; prepare.run_aapt(%r,%r)" % (MAIN, rgen, tmp, pk, res_dirs)], capture_output=True, text=True)
    if r.returncode:
        print("aapt failed:\n" + "\n".join(l for l in (r.stdout + r.stderr).splitlines() if "error" in l.lower())[:5000]); sys.exit(1)
    libcp = open(f"{T}/jars.txt").read().strip() + f":{T}/libclasses"
    base = f"{T}/base-classes"
    kout = tmp + "/k"; jout = tmp + "/j"; os.makedirs(kout); os.makedirs(jout)
    rfiles = walk(rgen)
    import hashlib
    h = hashlib.sha1()
    for f in sorted(rfiles):
        h.update(open(f, "rb").read())
    rc = f"{T}/rcache/{h.hexdigest()}"
    if not os.path.isdir(rc):  # compiled R is cached by the content of the generated sources
        part = f"{rc}.{os.getpid()}"
        subprocess.run(["javac", "-nowarn", "-d", part, "-cp", libcp] + rfiles, check=True, capture_output=True)
        try:
            os.rename(part, rc)
        except OSError:
            shutil.rmtree(part, ignore_errors=True)
    cp = f"{rc}:{libcp}:{base}"
    errs_here, errs_else = [], 0
    kts = [f for f in given if f.endswith(".kt")]
    alljava = walk(SRC) + (walk(STUBS) if os.path.isdir(STUBS) else [])
    alljava = [f for f in alljava if f.endswith(".java")]
    # classes of base-classes reference Java classes as binaries: a Java file already compiled there is
    # not also handed to kotlinc as source (unless given), or kotlinc cannot reach it from those classes
    def in_base(f):
        rel = os.path.relpath(f, SRC if f.startswith(SRC) else STUBS)
        return os.path.exists(os.path.join(base, rel[:-5] + ".class"))
    alljava = [f for f in alljava if f in given or not in_base(f)]
    if kts:
        stubkt = [f for f in walk(STUBS) if f.endswith('.kt')] if os.path.isdir(STUBS) else []
        todo, first = list(kts), True
        for _ in range(4):  # drop the .kt files that fail, so the Java files still see the good Kotlin classes
            open(tmp + "/k.args", "w").write("\n".join(todo + alljava + stubkt))
            shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
            r = subprocess.run(["java", "-Xmx3g", "-cp", KOTLINC, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect", "-nowarn", "-Xjvm-default=all-compatibility",
                                "-jvm-target", "17", "-cp", cp, "-d", kout, "@" + tmp + "/k.args"], capture_output=True, text=True, cwd=tmp)
            failed = set()
            for line in (r.stdout + r.stderr).splitlines():
                m = re.match(r"^(/\S+?\.(?:kt|java)):\d+:\d+: error", line)
                if m:
                    failed.add(m.group(1))
                    if first:
                        if m.group(1) in given: errs_here.append(line)
                        else: errs_else += 1
                elif first and r.returncode and "exception" in line.lower() and not errs_here:
                    errs_here.append(line)
            first = False
            if r.returncode == 0 or not (failed & set(todo)):
                break
            todo = [f for f in todo if f not in failed]
            if not todo:
                break
    javas = [f for f in given if f.endswith(".java")]
    if javas:
        roots = [SRC, rgen] + ([STUBS] if os.path.isdir(STUBS) else [])
        r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "-Xprefer:source", "-implicit:none", "-d", jout,
                            "-sourcepath", ":".join(roots), "-cp", kout + ":" + cp] + javas, capture_output=True, text=True)
        out = (r.stdout + r.stderr).splitlines()
        cur = None
        for line in out:
            m = re.match(r"^(/\S+?\.java):\d+: error", line)
            if m:
                cur = m.group(1) in given
                if cur: errs_here.append(line)
                else: errs_else += 1
            elif cur and line.startswith(" "):
                errs_here.append(line)
    print("\n".join(errs_here))
    print(f"-- {len([e for e in errs_here if ': error' in e])} errors in the files given; {errs_else} in other files they use")
    sys.exit(1 if errs_here else 0)
finally:
    shutil.rmtree(tmp, ignore_errors=True)
