#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Called by exec-maven-plugin in the
# generate-sources phase, after maven-dependency-plugin has copied the AARs to
# target/aars/main (compile+runtime scope) and target/aars/test (all scopes).
#
#   1. unpack each AAR; its classes.jar (and libs/*.jar) are extracted into
#      target/classes (test-only AARs into target/test-classes): kotlinc, javac
#      and surefire all have those directories on their class path
#   2. make the AARs' res/ digestible for Debian's aapt (Android 10 era):
#      <id name=".."/> -> <item type="id" ../>, no format= on android: attrs,
#      android: attrs that framework-res.apk (API 29) lacks (android:lStar)
#      are renamed to local attrs so the styleable index fields still exist
#   3. aapt: the app's R.java, R.txt and a binary resources apk (resources.ap_);
#      then an R.java for every AAR package that has an R.txt, holding just that
#      AAR's symbols with the app's final ids (as the Android Gradle plugin does)
#   4. com/android/tools/test_config.properties on the test class path
#
# usage: android-prep.sh BASEDIR TARGET_DIR APP_PACKAGE FRAMEWORK_RES_APK [EXTRA_R_PACKAGES]
set -euo pipefail

BASEDIR=$1
TARGET=$2
APP_PACKAGE=$3
FRAMEWORK=$4
EXTRA_PACKAGES=${5:-}
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip not found: apt-get install unzip" >&2; exit 1; }

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/aar" "$OUT/aar-test" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# ---- 1. unpack AARs ---------------------------------------------------------
unpack_classes() {   # $1 = exploded AAR dir, $2 = class output dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
  done
  return 0
}

lib_dirs=()
for aar in "$TARGET"/aars/main/*.aar; do
  [ -f "$aar" ] || continue
  dir=$OUT/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qqo "$aar" -d "$dir"
  unpack_classes "$dir" "$TARGET/classes"
  lib_dirs+=("$dir")
done
n_test=0
for aar in "$TARGET"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -f "$TARGET/aars/main/$name.aar" ] && continue
  dir=$OUT/aar-test/$name
  mkdir -p "$dir"
  unzip -qqo "$aar" -d "$dir"
  unpack_classes "$dir" "$TARGET/test-classes"
  n_test=$((n_test + 1))
done
# jar signatures/manifests/module descriptors of the unpacked jars are not wanted
rm -f "$TARGET"/classes/META-INF/MANIFEST.MF "$TARGET"/classes/META-INF/*.SF \
      "$TARGET"/classes/META-INF/*.RSA "$TARGET"/classes/META-INF/*.DSA "$TARGET"/classes/module-info.class \
      "$TARGET"/test-classes/META-INF/MANIFEST.MF "$TARGET"/test-classes/module-info.class

# ---- 2. sanitize AAR resources for aapt (v1) ----------------------------------
"$AAPT" dump resources "$FRAMEWORK" 2>/dev/null \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$OUT/framework-attrs.txt"

res_dirs=()
for dir in "${lib_dirs[@]}"; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("$dir/res")
done

if [ ${#res_dirs[@]} -gt 0 ]; then
  # android: attributes the AARs use that the framework-res.apk does not define
  { grep -rhoE 'name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=' "${res_dirs[@]}" || true; } \
    | sed -E 's/^name="android:([^"]+)"$/\1/; s/^android:([^=]+)=$/\1/' | sort -u \
    | comm -23 - "$OUT/framework-attrs.txt" > "$OUT/missing-framework-attrs.txt"
  sed_prog='s#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  sed_prog+=';s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
  sed_prog+=';s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  while read -r a; do
    [ -n "$a" ] || continue
    echo "android-prep: framework-res.apk lacks android:$a; the AARs get a local attr android_$a instead"
    sed_prog+=";s#<attr name=\"android:$a\"[[:space:]]*/>#<attr format=\"reference|string|integer|boolean|color|float|dimension|fraction\" name=\"android_$a\"/>#g"
    sed_prog+=";s#<item name=\"android:$a\">[^<]*</item>##g"
    sed_prog+=";s#[[:space:]]android:$a=\"[^\"]*\"##g"
  done < "$OUT/missing-framework-attrs.txt"
  find "${res_dirs[@]}" -name '*.xml' -exec sed -i -E "$sed_prog" {} +
fi

# ---- 3. aapt ----------------------------------------------------------------
[ -f "$MANIFEST" ] || { echo "android-prep: $MANIFEST is missing" >&2; exit 1; }
aapt_args=(package -f -m --auto-add-overlay -M "$MANIFEST")
[ -d "$RES" ] && aapt_args+=(-S "$RES")
for d in "${res_dirs[@]}"; do aapt_args+=(-S "$d"); done
[ -d "$ASSETS" ] && aapt_args+=(-A "$ASSETS")
[ -n "$EXTRA_PACKAGES" ] && aapt_args+=(--extra-packages "$EXTRA_PACKAGES")
aapt_args+=(-I "$FRAMEWORK"
  -J "$GEN"
  --output-text-symbols "$OUT"
  -F "$OUT/resources.ap_")
echo "android-prep: $AAPT ${aapt_args[*]}" > "$OUT/aapt-command.txt"
"$AAPT" "${aapt_args[@]}"

# R classes of the libraries: their own symbols (from the AAR's R.txt), final ids
# from the app's R.txt
n_r=0
for dir in "${lib_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  rdir=$GEN/$(echo "$pkg" | tr . /)
  mkdir -p "$rdir"
  # two AARs may share a package: merge their R.txt
  cat "$dir/R.txt" >> "$rdir/R.txt.in"
done
for rin in $(find "$GEN" -name R.txt.in); do
  rdir=$(dirname "$rin")
  pkg=$(echo "${rdir#"$GEN"/}" | tr / .)
  sort -u "$rin" | awk -v pkg="$pkg" '
    FNR == NR {                       # the app R.txt: final ids
      key = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); ids[key] = v } else ids[key] = $4
      next
    }
    {                                 # this library R.txt
      key = $2 " " $3
      if (seen[key]++) next
      if (!(key in ids)) { missing++; next }
      decl = ($1 == "int[]") ? "int[] " : "int "
      body[$2] = body[$2] "    public static final " decl $3 " = " ids[key] ";\n"
    }
    END {
      print "/* generated by android-prep.sh from R.txt files; do not edit */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (t in body) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
      print "}"
      if (missing) print "android-prep: " pkg ": " missing " symbols of its R.txt are defined by no linked resource (left out)" > "/dev/stderr"
    }' "$OUT/R.txt" - > "$rdir/R.java"
  rm -f "$rin"
  n_r=$((n_r + 1))
done

# ---- 4. Robolectric's build-system integration file ---------------------------
mkdir -p "$TARGET/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_merged_resources=$RES"
  echo "android_merged_assets=$ASSETS"
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_custom_package=$APP_PACKAGE"
} > "$TARGET/test-classes/com/android/tools/test_config.properties"

echo "android-prep: ${#lib_dirs[@]} AARs (+$n_test test-only), ${#res_dirs[@]} with res/; R.java for $APP_PACKAGE + $n_r library packages"
