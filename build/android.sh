#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run in generate-sources, after the AARs are unpacked):
# AAR classes onto the class path, aapt for R and the resource package, BuildConfig, Robolectric's test config.
set -euo pipefail
target=$1; build_type=$2; server_url=${3:-}
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; gen=$target/generated-sources/android
mkdir -p "$aars" "$target/classes" "$gen" "$target/aar-res" "$target/test-classes/com/android/tools"

# 1. unpack each AAR; its classes.jar (and libs/*.jar) into target/classes, which is on both class paths
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$f" -d "$aars/$name"
done
for d in "$aars"/*/; do
  name=$(basename "$d")
  stamp=$target/aar-res/.$name.unpacked
  [ -f "$stamp" ] && continue
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  touch "$stamp"
done

# MvRx 1.5.1's classes name the enum RestrictTo$Scope without an InnerClasses entry; Kotlin 2's compiler
# cannot resolve it there and crashes. RestrictTo is a class-retention lint annotation: rename it in those
# classes (same length, so the class files stay valid) and the compiler passes over it.
grep -l 'Landroidx/annotation/RestrictTo;' "$target"/classes/com/airbnb/mvrx/*.class 2>/dev/null \
  | xargs -r sed -i 's|Landroidx/annotation/RestrictTo;|Landroidx/annotation/RestrictTX;|g' || true

# Android Maps Extensions 2.4.0 is built against the support library (SupportMapFragment.getContext,
# DefaultClusterOptionsProvider): give its classes the androidx names, as the Jetifier would.
grep -rl 'android/support/v4/' "$target"/classes/com/androidmapsextensions 2>/dev/null \
  | xargs -r python3 "$root/build/jetify.py" || true

# 2. AAR resources, less what Debian's aapt 1 (framework attributes up to API 29) cannot read
res_args=(-S "$root/src/main/res")
packages=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] || continue
  out=$target/aar-res/$name
  if [ ! -d "$out" ]; then
    cp -r "$d/res" "$out"
    grep -rlE 'lStar|<macro|<id |format="[a-z|]+" name="android:|"@id/' "$out" | xargs -r sed -i -E \
      -e 's/"@id\//"@+id\//g' \
      -e '/android:lStar|<macro /d' \
      -e 's/<id name="([^"]*)"\/>/<item name="\1" type="id"\/>/' \
      -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/' || true
  fi
  res_args+=(-S "$out")
done
packages+=(com.dorralio com.dorralio.common com.dorralio.homescreen com.dorralio.livesafesdk com.dorralio.navigation
  com.dorralio.nxtenterprise com.dorralio.safetymap com.dorralio.connect com.zensarix.healthpass com.zensarix.nxttips
  com.zensarix.authentication com.beldaza.emailautocompletetextview io.branch.referral com.facebook
  com.dorralio.locationtracker)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.zensarix.activities' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$target/app.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar (API 31), which aapt 1 cannot declare:
# give the generated ColorStateListItem arrays that framework attribute (0x01010647) and its index.
python3 - "$gen" <<'PY'
import pathlib, re, sys
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    src = f.read_text()
    m = re.search(r'(int\[\] ColorStateListItem = \{\s*)([^}]*?)(\s*\};)', src)
    if not m or 'ColorStateListItem_android_lStar' in src:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    at = sum(1 for i in ids if i < 0x01010647)
    ids.insert(at, 0x01010647)
    src = src[:m.start(2)] + ', '.join('0x%08x' % i for i in ids) + src[m.end(2):]
    src = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);',
                 lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ';', src)
    src = src.replace('int[] ColorStateListItem = {',
                      'int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % at, 1)
    f.write_text(src)
PY

# 3. BuildConfig of the app package, with the fields the code reads
mkdir -p "$gen/com/zensarix/activities"
cat > "$gen/com/zensarix/activities/BuildConfig.java" <<JAVA
package com.zensarix.activities;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zensarix.activities";
  public static final String BUILD_TYPE = "$build_type";
  public static final String SERVER_URL = "$server_url";
}
JAVA

# 4. Robolectric reads the app's manifest, resources and assets from here
mkdir -p "$root/src/main/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/app.ap_
android_custom_package=com.zensarix.activities
PROPS
