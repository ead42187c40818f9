#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project's root.
# 1. Unpacks classes.jar (and libs/*.jar) of every AAR dependency into target/classes, so that kotlinc,
#    javac and the tests see them (Maven puts no AAR on a class path).
# 2. Copies src/main/java, less the files named in left-out.txt, and the library stand-ins of stubs/src to
#    target/app-src: the build's sources.
# 3. Runs Debian's aapt on src/main/AndroidManifest.xml and src/main/res: R.java for the app's packages and
#    the resource table that Robolectric loads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools"

unpack() { # $1: folder of AARs, $2: where their classes go
  for f in "$1"/*.aar; do
    n=$(basename "$f" .aar); mkdir -p "$t/aarx/$n"
    unzip -q -o "$f" classes.jar 'libs/*.jar' -d "$t/aarx/$n" 2>/dev/null || true
    for j in "$t/aarx/$n"/classes.jar "$t/aarx/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/versions/*' module-info.class -d "$2"; fi
    done
  done
}
ls "$t/aar" "$t/aar-test" > "$t/aar.list"
if ! cmp -s "$t/aar.list" "$t/aarx/.done" 2>/dev/null; then
  rm -rf "$t/aarx"; mkdir -p "$t/aarx"
  unpack "$t/aar" "$t/classes"
  unpack "$t/aar-test" "$t/test-classes"
  cp "$t/aar.list" "$t/aarx/.done"
fi

src=$t/app-src/src/main/java
rm -rf "$t/app-src"; mkdir -p "$src"
grep -v -e '^#' -e '^[[:space:]]*$' left-out.txt | sort -u > "$t/left-out.sorted" || true
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$t/left-out.sorted" > "$t/app-src.list"
tar -cf - -T "$t/app-src.list" | tar -C "$t/app-src" -xf -
cp -R stubs/src/. "$src"/

# The packages whose code reads an R class (R of the manifest's package, com.garrotia, comes anyway).
packages=$(echo unnamed com.garrotia.account com.garrotia.assign com.garrotia.callconference com.garrotia.calldetail com.garrotia.callinsight com.garrotia.callwarningdetails com.garrotia.conversationdetail com.garrotia.conversations.shared.ui com.garrotia.core.android com.garrotia.design com.garrotia.design.item.people com.garrotia.dialer com.garrotia.history com.garrotia.history.ui com.garrotia.incall com.garrotia.line com.garrotia.line.selection.ui com.garrotia.messaging com.garrotia.note com.garrotia.onboarding com.garrotia.people com.garrotia.people.details.contact.component com.garrotia.permissionrationale com.garrotia.preferences.call.quality.roaming com.garrotia.preferences.call_quality com.garrotia.preferences.calling com.garrotia.preferences.working.hours com.garrotia.settings com.garrotia.startconversation com.garrotia.tag com.garrotia.todo com.garrotia.tractor com.garrotia.voicemail com.garrotia.voicemail.drop.listing.ui | tr ' ' :)
# Library R classes that Compose reads when it draws (ids, strings, colours and styles of these AARs; aapt 1
# can't build whole AAR res folders): written as one values file from each AAR's R.txt and values.xml.
libs="customview-poolingcontainer ui-android lifecycle-runtime-android lifecycle-viewmodel-android savedstate-android activity core"
libpkgs=""
rm -rf "$t/lib-res" "$t/lib-r"; mkdir -p "$t/lib-res/values" "$t/lib-r"
for n in $libs; do
  f=$(ls "$t"/aar/"$n"-[0-9]*.aar | head -1)
  libpkgs="$libpkgs:$(unzip -p "$f" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1)"
  unzip -p "$f" R.txt > "$t/lib-r/$n.txt"; unzip -p "$f" res/values/values.xml > "$t/lib-r/$n.xml" 2>/dev/null || true
done
python3 - "$t" $libs <<'EOP'
import sys, re, xml.etree.ElementTree as ET
out, seen = [], set()
for n in sys.argv[2:]:
    vals = {}
    try:
        for e in ET.parse(f"{sys.argv[1]}/lib-r/{n}.xml").getroot():
            if e.tag in ("string", "color", "style"): vals[(e.tag, e.get("name"))] = e
    except (ET.ParseError, FileNotFoundError):
        pass
    for line in open(f"{sys.argv[1]}/lib-r/{n}.txt"):
        kind, name = line.split()[1:3]
        if (kind, name) in seen: continue
        if kind == "id": out.append(f'<item type="id" name="{name}"/>')
        elif (kind, name) in vals: out.append(ET.tostring(vals[(kind, name)], encoding="unicode").strip())
        else: continue
        seen.add((kind, name))
open(f"{sys.argv[1]}/lib-res/values/values.xml", "w").write("<resources>\n" + "\n".join(out) + "\n</resources>\n")
EOP
aapt package -f -m --auto-add-overlay -J "$src" -M src/main/AndroidManifest.xml -S src/main/res -S "$t/lib-res" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" --extra-packages "$packages$libpkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.garrotia
EOT
