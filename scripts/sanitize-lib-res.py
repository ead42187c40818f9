# Rewrites the res/ folders of library AARs (target/lib-res/<aar>/res) in place into what Debian's aapt 1
# reads against framework-res of API 29: aapt2-only tags go, <macro>s are written out, <id> becomes
# <item type="id">, and whatever names a framework resource that API 29 does not make public
# (android:lStar, ...) is dropped, except in styleables. argv: framework-res.apk, the res folders.
import os, re, subprocess, sys, xml.etree.ElementTree as ET
A = "http://schemas.android.com/apk/res/android"
for p, u in (("android", A), ("app", "http://schemas.android.com/apk/res-auto"), ("tools", "http://schemas.android.com/tools"),
             ("aapt", "http://schemas.android.com/aapt"), ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(p, u)
dump = subprocess.run(["aapt", "dump", "resources", sys.argv[1]], capture_output=True, text=True).stdout
public = {n for n, f in re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+): flags=0x(\w+)", dump) if int(f, 16) & 0x40000000}
ref = re.compile(r"[@?]\*?android:(?:(\w+)/)?([\w.]+)")
def ok(text):  # every framework resource that the text names is public in API 29
    return all(f"{t or 'attr'}/{n}" in public for t, n in ref.findall(text or ""))
ANY = "reference|string|color|dimension|float|integer|boolean|fraction"
DROP = {"macro", "overlayable", "staging-public-group", "staging-public-group-final", "public", "public-group", "eat-comment"}
def values(root):
    for e in list(root):
        if e.tag in DROP: root.remove(e); continue
        if e.tag == "id" or (e.tag == "dimen" and (e.text or "").endswith("%")):  # <dimen>30%</dimen>: as an <item>
            e.set("type", e.tag); e.tag = "item"
        if e.tag == "declare-styleable":
            seen = set()
            for a in list(e):
                n = a.get("name", "")
                if n in seen: e.remove(a)
                elif n.startswith("android:") and "attr/" + n[8:] not in public:
                    # An attr of API 30+: a local attr android_X keeps the index field Styleable_android_X that
                    # the library code reads (a view's XML can't set it, as on API 29)
                    e.remove(a); ET.SubElement(e, "attr", name="android_" + n[8:], format=ANY)
                elif n.startswith("android:"): a.attrib.pop("format", None)  # aapt 1 takes no format on these
                seen.add(n)
        elif e.tag == "style":
            if not ok(re.sub(r"^android:", "@android:style/", e.get("parent", ""))):
                root.remove(e); continue
            for i in list(e):
                n = i.get("name", "")
                if (n.startswith("android:") and "attr/" + n[8:] not in public) or not ok(i.text): e.remove(i)
        elif not ok("".join(e.itertext())):
            root.remove(e)
def other(root):
    for el in root.iter():
        for k, v in list(el.attrib.items()):
            if (k.startswith("{%s}" % A) and "attr/" + k[len(A) + 2:] not in public) or not ok(v): del el.attrib[k]
            elif v.startswith("@id/"): el.set(k, "@+" + v[1:])  # ids named before the view that declares them
files = []
for top in sys.argv[2:]:
    for d in os.listdir(top):
        v = re.search(r"-v(\d+)$", d)
        if v and int(v.group(1)) >= 30:  # API 30+ configurations: nothing of them resolves against API 29
            subprocess.run(["rm", "-rf", os.path.join(top, d)]); continue
        files += [(d, os.path.join(top, d, f), ET.parse(os.path.join(top, d, f))) for f in os.listdir(os.path.join(top, d)) if f.endswith(".xml")]
# <macro>s (aapt2 only) are written out where they are used
macros = {m.get("name"): m.text.strip() for d, _, t in files if d.startswith("values") for m in t.getroot().iter("macro")}
def expand(v):
    while v and "@macro/" in v: v = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], v)
    return v
for d, path, tree in files:
    for el in tree.getroot().iter():
        el.text = expand(el.text)
        for k, v in el.attrib.items(): el.set(k, expand(v))
    (values if d.startswith("values") else other)(tree.getroot())
    tree.write(path, encoding="utf-8", xml_declaration=True)
