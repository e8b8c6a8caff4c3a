#!/usr/bin/env python3
"""Developer tool (see setup.sh): finds the largest set of source files that compiles, by fixpoint.
usage: fixpoint.py OUTDIR [--start listfile]  -- prints the compiling set to OUTDIR/ok.txt, errors to OUTDIR/*.log
"""
import os, re, subprocess, sys, shutil
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", ".."))
SRC = os.environ.get("FIX_SRC", ROOT + "/src/main/java")
STUBS = os.environ.get("FIX_STUBS", ROOT + "/stubs")
T = os.environ.get("TOOLS", "/work/tools")
M = os.path.expanduser("~/.m2/repository")
KOTLINC = ":".join([f"{M}/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar",
    f"{M}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    f"{M}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar", f"{M}/org/jetbrains/annotations/13.0/annotations-13.0.jar", f"{M}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"])
out = sys.argv[1]
os.makedirs(out, exist_ok=True)
libcp = open(f"{T}/jars.txt").read().strip() + ":" + f"{T}/libclasses"
# fresh R from the current resources, ahead of the old one in libclasses
rgen = f"{out}/r"; shutil.rmtree(rgen, ignore_errors=True); os.makedirs(rgen)
aars = ROOT + "/target/aar"; res_dirs, pk = [], []
for n in sorted(os.listdir(aars)):
    rr = f"{aars}/{n}/res"
    if os.path.isdir(rr) and os.listdir(rr):
        res_dirs.append(rr)
        mm = re.search(r'package="([^"]+)"', open(f"{aars}/{n}/AndroidManifest.xml").read())
        if mm: pk.append(mm.group(1))
subprocess.run(["python3", "-c", "import sys; sys.path.insert(0,%r); import prepare; prepare.gen=%r; prepare.target=%r; prepare.run_aapt(%r,%r)" % (ROOT + "/build", rgen, out, pk, res_dirs)], check=True, capture_output=True)
rc = f"{out}/rc"; shutil.rmtree(rc, ignore_errors=True)
subprocess.run(["javac", "-nowarn", "-d", rc, "-cp", libcp] + [os.path.join(d, f) for d, _, fs in os.walk(rgen) for f in fs], check=True, capture_output=True)
libcp = rc + ":" + libcp
def allfiles(root):
    r = []
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith((".java", ".kt")):
                r.append(os.path.join(d, f))
    return r
files = set(allfiles(SRC))
if "--start" in sys.argv:
    files = set(l.strip() for l in open(sys.argv[sys.argv.index("--start")+1]) if l.strip())
stubs = allfiles(STUBS) if os.path.isdir(STUBS) else []
it = 0
while True:
    it += 1
    kts = sorted(f for f in files if f.endswith(".kt"))
    javas = sorted(f for f in files if f.endswith(".java"))
    kout = f"{out}/kclasses"; shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
    bad = set()
    if kts:
        open(f"{out}/k.args","w").write("\n".join(kts + javas + stubs))
        r = subprocess.run(["java","-Xmx6g","-cp",KOTLINC,"org.jetbrains.kotlin.cli.jvm.K2JVMCompiler","-no-stdlib","-no-reflect","-nowarn","-Xjvm-default=all-compatibility","-jvm-target","17",
                            "-cp", libcp, "-d", kout, f"@{out}/k.args"], capture_output=True, text=True, cwd=out)
        log = r.stdout + r.stderr
        open(f"{out}/k{it}.log","w").write(log)
        for m in re.finditer(r"^(\S+?\.(?:kt|java)):\d+:\d+: error", log, re.M):
            bad.add(os.path.normpath(os.path.join(out, m.group(1))))
        if r.returncode != 0 and not bad:
            print("kotlinc failed without file errors; see", f"{out}/k{it}.log"); print(log[-3000:]); sys.exit(1)
        badk = {b for b in bad if b.endswith(".kt")}
        badj = {b for b in bad if b.endswith(".java")}
        if bad and not (bad & files):
            print("errors only outside the source set (stubs?):", sorted(bad)[:20]); sys.exit(1)
        if badk or badj:
            print(f"iter {it}: kotlin errors in {len(badk)} kt, {len(badj)} java"); files -= bad; continue
    jout = f"{out}/jclasses"
    jchanged = False
    while javas or stubs:  # javac alone until stable; Kotlin is compiled again only when Java files dropped out
        shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
        open(f"{out}/j.args","w").write("\n".join(javas + [s for s in stubs if s.endswith('.java')]))
        r = subprocess.run(["javac","-nowarn","-Xmaxerrs","100000","-proc:none","-d",jout,"-cp",libcp+":"+kout,f"@{out}/j.args"], capture_output=True, text=True)
        log = r.stdout + r.stderr
        open(f"{out}/j{it}.log","w").write(log)
        bad = set(m.group(1) for m in re.finditer(r"^(/\S+?\.java):\d+: error", log, re.M))
        if r.returncode != 0 and not bad:
            print("javac failed without file errors"); print(log[-3000:]); sys.exit(1)
        if bad and not (bad & files):
            print("errors only outside the source set (stubs?):", sorted(bad)[:20]); sys.exit(1)
        if not bad:
            break
        print(f"iter {it}: javac errors in {len(bad)} java"); files -= bad; jchanged = True
        javas = sorted(f for f in files if f.endswith(".java"))
    if jchanged:
        continue
    break
open(f"{out}/ok.txt","w").write("\n".join(sorted(files)))
print("compiling set:", len(files))
