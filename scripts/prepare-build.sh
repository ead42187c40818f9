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

# Classes compiled from the app's own sources by an earlier build go: a changed or removed source is not seen twice.
rm -rf "$t/classes/com/garrotia" "$t/classes/unnamed"

src=$t/app-src/src/main/java
rm -rf "$t/app-src"; mkdir -p "$src"
grep -v -e '^#' -e '^[[:space:]]*$' left-out.txt | sort -u > "$t/left-out.sorted" || true
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$t/left-out.sorted" > "$t/app-src.list"
tar -cf - -T "$t/app-src.list" | tar -C "$t/app-src" -xf -
cp -R stubs/src/. "$src"/

# The packages whose code reads an R class (R of the manifest's package, com.garrotia, comes anyway).
packages=$(echo unnamed com.garrotia.account com.garrotia.assign com.garrotia.callconference com.garrotia.calldetail com.garrotia.callinsight com.garrotia.callwarningdetails com.garrotia.conversationdetail com.garrotia.conversations.shared.ui com.garrotia.core.android com.garrotia.design com.garrotia.design.item.people com.garrotia.dialer com.garrotia.history com.garrotia.history.ui com.garrotia.incall com.garrotia.line com.garrotia.line.selection.ui com.garrotia.messaging com.garrotia.note com.garrotia.onboarding com.garrotia.people com.garrotia.people.details.contact.component com.garrotia.permissionrationale com.garrotia.preferences.call.quality.roaming com.garrotia.preferences.call_quality com.garrotia.preferences.calling com.garrotia.preferences.working.hours com.garrotia.settings com.garrotia.startconversation com.garrotia.tag com.garrotia.todo com.garrotia.tractor com.garrotia.voicemail com.garrotia.voicemail.drop.listing.ui | tr ' ' :)
# The AARs' resources go through the same aapt run: each AAR's res/ (sanitized for aapt 1 by
# sanitize-lib-res.py, cached under target/lib-res until the AARs or the scripts change) is one more -S,
# and each AAR package that has an R.txt gets an R class with all fields. aapt 1 takes a resource from the
# first -S that holds it: the app's res comes first, then the AARs in reverse name order (material before appcompat).
stamp=$(cat "$t/aar.list" scripts/prepare-build.sh scripts/sanitize-lib-res.py | md5sum)
if [ "$stamp" != "$(cat "$t/lib-res/.done" 2>/dev/null)" ]; then
  rm -rf "$t/lib-res"; mkdir -p "$t/lib-res"
  for f in "$t"/aar/*.aar; do
    n=$(basename "$f" .aar)
    case $n in support-*) continue;; esac # the old support library: androidx core and fragment replace it
    [ -n "$(unzip -p "$f" R.txt 2>/dev/null | head -1)" ] || continue
    unzip -p "$f" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1 > "$t/lib-res/$n.package"
    unzip -q -o "$f" 'res/*' -d "$t/lib-res/$n" 2>/dev/null || true
  done
  python3 scripts/sanitize-lib-res.py /usr/share/android-framework-res/framework-res.apk "$t"/lib-res/*/res
  echo "$stamp" > "$t/lib-res/.done"
fi
libpkgs=$(cat "$t"/lib-res/*.package | sort -u | sed 's/^/:/' | tr -d '\n')
libres=$(for d in $(ls -d "$t"/lib-res/*/res | sort -r); do echo -S "$d"; done)
aapt package -f -m --auto-add-overlay -J "$src" -M src/main/AndroidManifest.xml -S src/main/res $libres \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" --extra-packages "$packages$libpkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.garrotia
EOT
