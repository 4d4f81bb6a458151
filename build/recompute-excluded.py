#!/usr/bin/env python3
"""Recomputes build/excluded.txt: the first commit's files under src/main/java that are not in the build yet.

Starts with every file in (or, with --keep, from the current list), compiles, leaves out each file
a compiler reports an error in, and repeats until the build is green. Run from the project's root:
    python3 build/recompute-excluded.py [--keep] [--offline]
The whole tree, nothing left out, compiles with: mvn compile -Pwhole
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "excluded.txt")
BUILD_SRC = os.path.join(ROOT, "target", "src") + "/"
KT = re.compile(r"^\[ERROR\] file://(\S+?\.(?:kt|java)):\d+:\d+ ")
JAVA = re.compile(r"^\[ERROR\] (\S+?\.(?:java|kt)):\[\d+,\d+\] ")


def read_list():
    if not os.path.exists(LIST):
        return set()
    with open(LIST) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith("#")}


def write_list(paths):
    with open(LIST, "w") as f:
        for p in sorted(paths):
            f.write(p + "\n")


def failing(log):
    out = set()
    for line in log.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m:
            out.add(m.group(1))
    return out


def main():
    excluded = read_list() if "--keep" in sys.argv else set()
    mvn = [os.environ.get("MVN", "mvn"), "-B", "compile", "-Dkotlin.compiler.daemon=false"]
    if "--offline" in sys.argv:
        mvn.insert(1, "-o")
    round_ = 0
    while True:
        round_ += 1
        write_list(excluded)
        # classes of files that left the build would still be found by the next compile
        shutil.rmtree(os.path.join(ROOT, "target", "classes"), ignore_errors=True)
        run = subprocess.run(mvn, cwd=ROOT, capture_output=True, text=True)
        log = run.stdout + run.stderr
        with open(os.path.join(ROOT, "target", "recompute.log"), "w") as f:
            f.write(log)
        if run.returncode == 0:
            print(f"round {round_}: green, {len(excluded)} files left out")
            return 0
        bad = failing(log)
        new = set()
        for p in bad:
            if not p.startswith(BUILD_SRC):
                continue
            rel = "src/main/java/" + p[len(BUILD_SRC):]
            if os.path.exists(os.path.join(ROOT, rel)):
                new.add(rel)
            else:
                print(f"error in a file that is not the first commit's: {p}", file=sys.stderr)
                return 2
        new -= excluded
        if not new:
            print("build fails without a file error to leave out; see target/recompute.log", file=sys.stderr)
            return 1
        excluded |= new
        print(f"round {round_}: {len(new)} more left out, {len(excluded)} in all", flush=True)


if __name__ == "__main__":
    sys.exit(main())
