#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: pins every resource that src/main/res
defines to the value its holder class in app/resources gives it (aapt v1 keeps those ids).
Run it after adding a resource: python3 tools/gen-public.py"""
import glob, os, re

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
res = os.path.join(root, "src/main/res")
holders = {}
for f in glob.glob(os.path.join(root, "src/main/java/app/resources/*.java")):
    for name, value in re.findall(r"public static int (\w+) = (\d+);", open(f).read()):
        holders.setdefault(name, []).append(int(value))
types = {0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x0a: "id", 0x0d: "layout",
         0x0f: "menu", 0x13: "string", 0x14: "style"}

defined = set()
for f in glob.glob(os.path.join(res, "values/*.xml")):
    if f.endswith(("public.xml", "ids.xml")):
        continue
    for tag, name in re.findall(r"<(string|color|dimen|style)\s+name=\"([\w.]+)\"", open(f).read()):
        defined.add((tag, name.replace(".", "_")))
for kind in ("layout", "drawable", "menu"):
    for f in glob.glob(os.path.join(res, kind, "*")):
        defined.add((kind, os.path.splitext(os.path.basename(f))[0]))
ids = set()
for f in glob.glob(os.path.join(res, "layout/*.xml")) + glob.glob(os.path.join(res, "menu/*.xml")):
    ids.update(re.findall(r"@\+id/(\w+)", open(f).read()))
defined.update(("id", i) for i in ids)

entries = []
for kind, name in sorted(defined):
    for value in holders.get(name, []):
        if types.get((value >> 16) & 0xff) == kind:
            entries.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
with open(os.path.join(res, "values/public.xml"), "w") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/gen-public.py -->\n<resources>\n%s\n</resources>\n" % "\n".join(entries))
pinned_ids = sorted(n for k, n in defined if k == "id" and any(types.get((v >> 16) & 0xff) == "id" for v in holders.get(n, [])))
with open(os.path.join(res, "values/ids.xml"), "w") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/gen-public.py -->\n<resources>\n%s\n</resources>\n" % "\n".join('    <item type="id" name="%s"/>' % n for n in pinned_ids))
