#!/bin/sh
# Makes the app's R classes and its resource APK with Debian's aapt; called by the build (app/pom.xml).
# $1: the repository's root, $2: the aar module's target folder, $3: this module's target folder.
# The main R (the manifest's package) and its inner classes are not final; every other package whose code reads an R
# (each library with resources, and the app's com.hikvision.infopub) gets a thin R whose inner classes extend the
# main one's, so that all of them share the ids of one resource table.
set -e
root=$1 aar=$2 t=$3
pkg=com.hikvision.focsign.mobile
gen=$t/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen"
mkdir -p "$gen" "$t/test-classes/com/android/tools"
set --
for d in "$aar"/res/*/res; do set -- "$@" -S "$d"; done
[ -d "$root/src/main/assets" ] && set -- "$@" -A "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-crunch -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "$@" -I "$framework" -J "$gen" -F "$t/resources.ap_"
main=$gen/$(echo $pkg | tr . /)/R.java
sed -i 's/public static final class/public static class/; s/^public final class R /public class R /' "$main"
# android:lStar (API 31) is not in Debian's framework resources, so the libraries' resources leave it out; the
# libraries' code still reads its styleable index, which stands at the index of their own lStar attribute.
sed -i 's/^\( *public static final int \)\([A-Za-z_]*\)_lStar = \([0-9]*\);/&\n\1\2_android_lStar = \3;/' "$main"
types=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$main")
thin() {
  dir=$gen/$(echo "$1" | tr . /)
  mkdir -p "$dir"
  { echo "package $1;"; echo "public final class R {"
    for type in $types; do echo "  public static class $type extends $pkg.R.$type {}"; done
    echo "}"; } > "$dir/R.java"
}
for m in "$aar"/aar/*/AndroidManifest.xml; do
  [ -s "$(dirname "$m")/R.txt" ] || continue
  thin "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)"
done
thin com.hikvision.infopub
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
END
