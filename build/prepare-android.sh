#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs that maven-dependency-plugin copied, links the app's
# and the AARs' resources with Debian's aapt (R classes and target/resources.ap_), and puts the
# AARs' classes on the class paths (runtime AARs in target/classes, test AARs in target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
frame=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # aar, classes folder
  local d="$t/aar/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aars/*.aar; do unpack "$a" "$t/test-classes"; done

res=(); pkgs=()
for d in "$t"/aar/*; do
  if [ -d "$d/res" ]; then
    # aapt v1 rejects a few newer forms in library values files.
    for v in "$d"/res/values*/*.xml; do
      [ -f "$v" ] || continue
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
        s#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g;
        s#android:lStar#android_lStar#g' "$v"
    done
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# android:lStar (API 31) is unknown to this framework-res: a local float attr keeps the styleable.
mkdir -p "$t/aar/lstar/res/values"
echo '<resources><attr name="android_lStar" format="float"/></resources>' \
  > "$t/aar/lstar/res/values/attrs.xml"
res+=(-S "$t/aar/lstar/res")

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$frame" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
echo "android_resource_apk=$(pwd)/$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
