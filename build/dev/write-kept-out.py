#!/usr/bin/env python3
"""Developer tool (see setup.sh): writes build/kept-out.txt as the complement of a fixpoint's ok.txt."""
import os, sys
import re
ok = set(re.sub(r"^.*?/src/main/java/", "", l.strip()) for l in open(sys.argv[1]) if l.strip())
root = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", ".."))
src = root + "/src/main/java"
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith((".java", ".kt")))
out = ["# First-commit files under src/main/java kept out of the compile for now (build/prepare.py reads",
       "# this list). A folder line keeps out all below it. It shrinks as files are brought in.", ""]
dirs = {}
for f in allf:
    dirs.setdefault(os.path.dirname(f), []).append(f)
def all_out(d):
    return all(f not in ok for x, fs in dirs.items() if x == d or x.startswith(d + "/") for f in fs)
done = set()
for d in sorted(dirs):
    if any(d == x or d.startswith(x + "/") for x in done):
        continue
    if all_out(d):
        out.append(d + "/"); done.add(d); continue
    out += [f for f in dirs[d] if f not in ok]
open(root + "/build/kept-out.txt", "w").write("\n".join(out) + "\n")
print(len(out))
