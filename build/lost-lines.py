#!/usr/bin/env python3
"""Lists the first commit's lines that no longer stand anywhere in the tree, per file, each with
the line that replaced it (from a line diff of that file), and the share kept. Run from the
project root: python3 build/lost-lines.py [path-prefix]"""
import collections, difflib, os, subprocess, sys


def git(*args):
    return subprocess.run(["git", *args], capture_output=True).stdout


first = git("rev-list", "--max-parents=0", "HEAD").decode().split()[-1]
now = collections.Counter()
for path in git("ls-files").decode().split("\n"):
    if path and os.path.isfile(path):
        for line in open(path, errors="replace").read().splitlines():
            if line.strip():
                now[line.strip()] += 1
old_all = collections.Counter()
files = {}
for path in git("ls-tree", "-r", "--name-only", first).decode().split("\n"):
    if not path:
        continue
    lines = git("cat-file", "blob", f"{first}:{path}").decode("utf-8", "replace").splitlines()
    files[path] = lines
    old_all.update(l.strip() for l in lines if l.strip())
kept = sum(min(n, now[l]) for l, n in old_all.items())
total = sum(old_all.values())
print(f"kept {kept} of {total} = {100 * kept / total:.2f} %; 90 % needs {int(0.9 * total + 0.999) - kept} more")
renames = {}
for row in git("diff", "-M", "--name-status", "--diff-filter=R", first).decode().split("\n"):
    parts = row.split("\t")
    if len(parts) == 3:
        renames[parts[1]] = parts[2]
prefix = sys.argv[1] if len(sys.argv) > 1 else ""
for path, lines in sorted(files.items()):
    if not path.startswith(prefix):
        continue
    old = [l.strip() for l in lines]
    moved = renames.get(path, path)
    new = [l.strip() for l in open(moved, errors="replace").read().splitlines()] if os.path.isfile(moved) else []
    out = []
    for tag, i1, i2, j1, j2 in difflib.SequenceMatcher(None, old, new, autojunk=False).get_opcodes():
        if tag in ("replace", "delete"):
            for k in range(i1, i2):
                if old[k] and now[old[k]] < old_all[old[k]]:
                    j = j1 + (k - i1)
                    out.append((k + 1, old[k], new[j] if tag == "replace" and j < j2 else "<deleted>"))
    if out:
        print(f"\n== {path}: {len(out)} lost")
        for k, o, n in out:
            print(f"  {k}: - {o}\n       + {n}")
