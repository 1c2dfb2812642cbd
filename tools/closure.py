#!/usr/bin/env python3
"""Gradle-like ("highest version wins", version families aligned) closure of Maven POM dependencies.
Usage: closure.py ROOTS_FILE > closure.txt
ROOTS_FILE lines: g:a:v (forced version) or 'skip REGEX' (drop matching g:a); '#' starts a comment.
Downloads missing POMs with mvn (into the local repository), prints g:a:v:ext (ext: aar, jar or pom)."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v.strip("[]()").split(",")[0])
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": 0, "a": 0, "beta": 0.5, "b": 0.5, "rc": 0.8, "cr": 0.8, "final": 1.5, "ga": 1.5, "release": 1.5}.get(re.sub(r"\d+", "", q), 1)
            n = re.sub(r"\D", "", q)
            out.append((rank, int(n) if n else 0, q))
    while out and out[-1][0] == 1.5: out.pop()   # 5.0.9.Final == 5.0.9
    return out
def vclean(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v[1:-1].split(",")
        return inner[0].strip() or inner[-1].strip()
    return v

def pom_path(g, a, v): return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp(prefix="closure-")
    open(f"{d}/pom.xml", "w").write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn", "-q", "-f", f"{d}/pom.xml", "dependency:resolve"], capture_output=True, text=True)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)): print(f"# MISSING POM {g}:{a}:{v}", file=sys.stderr)

def txt(e, tag, props):
    x = e.find(NS + tag)
    if x is None or x.text is None: return None
    s = x.text.strip()
    for _ in range(5):
        s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        if s2 == s: break
        s = s2
    return s

_model = {}
def model(g, a, v):
    """returns dict(packaging, deps=[(g,a,v,scope,optional,type)], mgmt={(g,a):v}, props)"""
    key = (g, a, v)
    if key in _model: return _model[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch_poms([key])
    if not os.path.exists(p): _model[key] = None; return None
    root = ET.parse(p).getroot()
    props = {}; mgmt = {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = (par.find(NS + t).text.strip() for t in ("groupId", "artifactId", "version"))
        pm = model(pg, pa, pv)
        if pm: props.update(pm["props"]); mgmt.update(pm["mgmt"])
        props.setdefault("project.parent.version", pv)
    pr = root.find(NS + "properties")
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props["project.version"] = v; props["project.groupId"] = g; props["version"] = v
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    if dm is not None:
        for d in dm:
            dg, da, dv = txt(d, "groupId", props), txt(d, "artifactId", props), txt(d, "version", props)
            if txt(d, "scope", props) == "import" and txt(d, "type", props) == "pom":
                bm = model(dg, da, vclean(dv))
                if bm:
                    for k, val in bm["mgmt"].items(): mgmt.setdefault(k, val)
            elif dv: mgmt[(dg, da)] = vclean(dv)
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            dg, da, dv = txt(d, "groupId", props), txt(d, "artifactId", props), txt(d, "version", props)
            dv = vclean(dv) if dv else mgmt.get((dg, da))
            deps.append((dg, da, dv, txt(d, "scope", props) or "compile", (txt(d, "optional", props) or "") == "true", txt(d, "type", props) or "jar"))
    m = dict(packaging=txt(root, "packaging", props) or "jar", deps=deps, mgmt=mgmt, props=props)
    _model[key] = m
    return m

NO_ALIGN = {"androidx.annotation", "com.google.firebase", "com.google.android.gms", "org.jetbrains.kotlinx", "org.jetbrains", "com.google.guava", "com.squareup.okio", "com.squareup.okhttp3", "com.google.accompanist", "androidx.constraintlayout", "androidx.test", "androidx.test.espresso", "androidx.test.ext", "androidx.test.services", "org.robolectric", "junit", "org.hamcrest", "com.google.auto.value", "com.google.code.findbugs", "com.google.errorprone", "org.ow2.asm", "org.bouncycastle", "javax.inject", "com.almworks.sqlite4java", "com.ibm.icu", "androidx.concurrent", "androidx.tracing", "com.github.skydoves", "org.ocpsoft.prettytime", "net.bytebuddy", "org.conscrypt"}
FAMILY_SPLIT = set()
def closure(roots, skip=()):
    sel = {}
    for g, a, v in roots: sel[(g, a)] = v
    forced = dict(sel)
    while True:
        req = {k: [v] for k, v in forced.items()}
        seen = set(); stack = list(forced.keys()); missing = []
        # prefetch all selected poms in one batch
        fetch_poms([(g, a, sel[(g, a)]) for (g, a) in sel])
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            m = model(ga[0], ga[1], sel[ga])
            if m is None: missing.append(ga); continue
            for dg, da, dv, sc, opt, ty in m["deps"]:
                if sc not in ("compile", "runtime") or opt or dv is None: continue
                if any(re.fullmatch(s, f"{dg}:{da}") for s in skip): continue
                req.setdefault((dg, da), []).append(dv)
                if (dg, da) not in sel: sel[(dg, da)] = dv
                stack.append((dg, da))
        new = {ga: (forced[ga] if ga in forced else max(vs, key=vkey)) for ga, vs in req.items() if ga in seen}
        # align version families like Gradle module-metadata constraints do
        fam = lambda ga: ga[0] if ga[0] not in FAMILY_SPLIT else ga
        top = {}
        for ga, v in new.items():
            if ga[0] in NO_ALIGN: continue
            f = fam(ga); top[f] = max([top.get(f, v), v], key=vkey)
        for ga in new:
            if ga[0] not in NO_ALIGN and ga not in forced: new[ga] = top[fam(ga)]
        if new == {k: sel[k] for k in new} and set(new) == set(sel): return new, missing
        sel = new

if __name__ == "__main__":
    roots = []; skip = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line: continue
        if line.startswith("skip "): skip.append(line[5:].strip()); continue
        roots.append(tuple(line.split(":")[:3]))
    sel, missing = closure(roots, skip)
    for (g, a), v in sorted(sel.items()):
        m = model(g, a, v)
        pk = m["packaging"] if m else "?"
        ext = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
        print(f"{g}:{a}:{v}:{ext}")
    for x in missing: print("# missing", x, file=sys.stderr)
