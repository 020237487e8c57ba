#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Needs: bash, JDK `jar`, Debian `aapt`
# + android-framework-res. Inputs: target/aars-main.txt, target/aars-test.txt
# (AAR paths in dependency order, written by maven-dependency-plugin:build-classpath).
# 1. unpacks every AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#    target/classes (compile-scope AARs) or target/test-classes (test-only AARs);
# 2. aapt: app res + AAR res -> target/resources.ap_ and R.java for the app and each
#    AAR package -> target/generated-sources/aapt;
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
main=$(list "$T/aars-main.txt"); all=$(list "$T/aars-test.txt")

unpack() {  # $1 = aar file, $2 = directory receiving its classes
  local d="$T/aar/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$d/.done"
  fi
  echo "$d"
}

res=(); pkgs=()
for a in $main; do
  d=$(unpack "$a" "$T/classes")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
for a in $all; do   # test-only AARs (e.g. androidx.test:monitor from Robolectric)
  case " $main " in *" $a "*) ;; *) unpack "$a" "$T/test-classes" >/dev/null ;; esac
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | awk '!s[$0]++' | paste -sd:)")
fi
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" "${extra[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
