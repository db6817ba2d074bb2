#!/usr/bin/env bash
# Does here what the Android Gradle plugin does on a developer's machine, for Maven (generate-sources):
#  1. unpacks each AAR dependency (listed by maven-dependency-plugin in target/aars.txt) and puts its
#     classes.jar and libs/*.jar on the class path (target/classes);
#  2. compiles the libraries' and the app's resources with aapt2 and links them against Debian's
#     framework-res.apk into target/app.ap_, generating the app's R and one R per library;
#  3. tells Robolectric where the linked resources and the manifest are (test_config.properties);
#  4. compiles the native stand-ins in stubs/native (one lib<NAME>.so per <NAME>.c) into target/native.
# Usage: build/android.sh <java.home> [<build directory>]
set -euo pipefail
cd "$(dirname "$0")/.."
JAVA_HOME_DIR=${1:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
T=${2:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.zallanor.sisensingcgm
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/generated-sources/r" "$T/native"

# 1. AARs
LIBS=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # unzip exits 1 on a warning (an empty classes.jar, as in Bugly's AAR)
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes" || [ $? -eq 1 ]; fi
    done
    rm -rf "$T/classes/META-INF"
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ]; then
    [ -f "$T/aapt/$name.zip" ] || aapt2 compile --dir "$d/res" -o "$T/aapt/$name.zip"
    LIBS+=(-R "$T/aapt/$name.zip")
  fi
done

# 2. resources and R
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
APP_RES=()
if [ -d src/main/res ]; then
  rm -f "$T/aapt/app.zip"
  aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
  APP_RES=(-R "$T/aapt/app.zip")
fi
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${LIBS[@]}" "${APP_RES[@]}" "${ASSETS[@]}" --stable-ids build/stable-ids.txt \
  --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" -o "$T/app.ap_"

# each library's own R: the names of its R.txt, with the values the app's link gave them
for d in "$T"/aar/*/; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out="$T/generated-sources/r/${pkg//.//}/R.java"
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  sort -k2,2 -s "$d/R.txt" | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    FNR == 1 { printf "package %s;\n\npublic final class R {\n", pkg }
    {
      key = $2 " " $3
      if (!(key in val)) next
      if ($2 != type) { if (type != "") print "  }"; type = $2; printf "  public static final class %s {\n", type }
      printf "    public static %s %s = %s;\n", $1, $3, val[key]
    }
    END { if (type != "") print "  }"; print "}" }' "$T/R.txt" - > "$out"
done

# 3. Robolectric's view of the build
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
EOF

# 4. native stand-ins
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  lib=$T/native/lib$(basename "$c" .c).so
  if [ ! -f "$lib" ] || [ -n "$(find stubs/native -newer "$lib" -name '*.[ch]')" ]; then
    gcc -shared -fPIC -O2 -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" -Istubs/native \
      -o "$lib" "$c" -lm
  fi
done
