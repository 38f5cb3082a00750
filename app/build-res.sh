#!/usr/bin/env bash
# Compiles app + AndroidX AAR resources with Debian's aapt (v1, API 29 framework),
# writes R.java (app package + one per library package) and the packaged .ap_,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
# usage: build-res.sh <exploded-aars-dir> <dir holding AndroidManifest.xml and res> <build dir>
set -euo pipefail
AARS=$1; BASE=$2; OUT=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.alvavel.daquan
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

LIBRES=$OUT/aapt/libres; GEN=$OUT/generated-sources/r
rm -rf "$OUT/aapt" "$GEN"; mkdir -p "$LIBRES" "$GEN"

# writes <item type="id"> for every @+id/x under $1 not already declared in $1/values*/ into $2
# (aapt v1 needs ids declared before use: forward @id refs in AAR layouts, and ids named in public.xml)
gen_ids() {
  local defined ids
  defined=$(cat "$1"/values*/*.xml 2>/dev/null | perl -ne 'while(/<(item|id)\b([^>]*)>/g){my($t,$a)=($1,$2); next if $t eq "item" && $a!~/type="id"/; print "$1\n" if $a=~/name="([^"]+)"/}' | sort -u || true)
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' | sed 's/@+id\///' | sort -u | comm -23 - <(echo "$defined") || true)
  [ -n "$ids" ] || return 0
  mkdir -p "$(dirname "$2")"
  { echo '<resources>'; for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$2"
}

gen_ids "$BASE/res" "$OUT/aapt/appids/values/ids.xml"
mkdir -p "$OUT/aapt/appids"
sargs=(-S "$BASE/res" -S "$OUT/aapt/appids"); pkgs=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$LIBRES/$name"
  r=$LIBRES/$name
  # aapt v1 vs. AARs built by aapt2:
  #  - <id name="x"/> is aapt2-only syntax -> <item type="id" name="x"/>
  #  - declare-styleable may redefine android: attrs with a format -> drop the format
  #  - android:lStar (API 31, core 1.7+) is unknown to the API-29 framework -> dropped; R gets it back below
  find "$r" -path '*/values*/*.xml' -exec perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s#<attr\s+name="android:lStar"\s*/>##g;' {} +
  #  - layouts use @id/x before the @+id/x that defines it -> declare all @+id ids in values
  gen_ids "$r" "$r/values/aapt1_ids.xml"
  sargs+=(-S "$r")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/AndroidManifest.xml" \
  "${sargs[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar: give it the index of the app-level lStar,
# which carries the same value in this build
grep -rl 'ColorStateListItem_lStar' "$GEN" | xargs -r perl -0pi -e \
  's{(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n    public static final int ColorStateListItem_android_lStar = $2;}' || true

cfg=$OUT/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: R.java for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library packages, $OUT/resources.ap_"
