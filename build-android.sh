#!/usr/bin/env bash
# Android build steps for a Maven (no Gradle, no SDK) project. Called by exec-maven-plugin in
# generate-sources, right after dependency:copy-dependencies has copied every transitive AAR
# to target/aar-files/<scope>/. Usage: build-android.sh <basedir> <build dir> <java.home> <config server address>
#  1) unzips each AAR and puts its classes.jar (+ libs/*.jar) on the classpath by extracting it
#     into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs);
#  2) runs Debian's aapt (aapt 1, framework-res API 29) over the app's res + every AAR's res:
#     R.java for the app and for every library package (--extra-packages), and
#     target/resources.ap_ (compiled manifest + resources.arsc + assets) for Robolectric;
#  3) builds the JNI library for the host JVM with gcc into target/native, its URLs under the
#     config server address.
set -euo pipefail
BASEDIR=$1; TARGET=$2; JH=${3:-${JAVA_HOME:-}}; CONFIG_SERVER=$4
AAR_FILES=$TARGET/aar-files          # from copy-dependencies: <scope>/<group>.<artifact>-<ver>.aar
AARS=$TARGET/aars                    # unzipped here: <scope>/<group>.<artifact>-<ver>/
GEN=$TARGET/generated-sources/aapt   # R.java files (exec-maven-plugin <sourceRoot>)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. AARs -------------------------------------------------------------------------------
rm -rf "$AARS" "$GEN"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$TARGET/native" "$TARGET/tmp"
res_args=(-S "$BASEDIR/src/main/res"); pkgs=()
for f in "$AAR_FILES"/*/*.aar; do
  [ -f "$f" ] || continue
  scope=$(basename "$(dirname "$f")"); d=$AARS/$scope/$(basename "$f" .aar)
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ "$scope" = test ]; then out=$TARGET/test-classes; else out=$TARGET/classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -Z1 "$j" | grep -q '^META-INF/'; then unzip -qo "$j" -x 'META-INF/*' -d "$out"
    else unzip -qo "$j" -d "$out"; fi
  done
  # test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric) need no R
  if [ "$scope" = test ] || [ ! -d "$d/res" ] || [ -z "$(ls -A "$d/res")" ]; then continue; fi
  # aapt2-only syntax that aapt 1 rejects:
  #  <id name="x"/> -> "Found tag id where item is expected"          => <item type="id" name="x"/>
  #  <attr format="dimension" name="android:translationX"/> in a declare-styleable
  #    -> 'Attribute "android:translationX" has already been defined' => drop format=
  find "$d/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
# copy-dependencies never deletes: drop the copies so that a version change leaves no stale AAR
rm -rf "$AAR_FILES"

# --- 2. aapt ---------------------------------------------------------------------------------
extra=$(IFS=:; echo "${pkgs[*]:-}")
echo "[build-android] aapt: app + ${#pkgs[@]} library packages: $extra"
assets=(); if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

# --- 3. JNI (host .so for the JVM; found through -Djava.library.path) -----------------------
[ -n "$JH" ] || JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -DCONFIG_SERVER="\"$CONFIG_SERVER\"" \
  -o "$TARGET/native/libnative-lib.so" "$BASEDIR/src/main/cpp/native-lib.c"
echo "[build-android] done"
