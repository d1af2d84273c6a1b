#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
# In:  target/android/aars-main.txt, aars-all.txt (AAR paths in class-path order, from dependency:build-classpath)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Out: each AAR's classes.jar (+ libs/*.jar) unpacked into target/classes (test-only AARs: target/test-classes);
#      target/android/resources.ap_ (aapt2 link); R.java for the app and for each AAR whose code uses its own R
#      and a minimal BuildConfig (target/generated-sources/aapt); Robolectric's
#      target/test-classes/com/android/tools/test_config.properties.
# Env: BASEDIR, TARGET; FRAMEWORK_RES = an apk for aapt2 -I (Debian's framework-res.apk).
set -euo pipefail
B=${BASEDIR:?}; T=${TARGET:?}; A=$T/android
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt2 >/dev/null || { echo "aapt.sh: no aapt2: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "aapt.sh: no $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# First run, or the AAR set changed since the last one: start the unpacked outputs afresh
cat "$A/aars-main.txt" "$A/aars-all.txt" > "$A/aars.now"
cmp -s "$A/aars.now" "$A/aars.done" 2>/dev/null || rm -rf "$A/aar" "$A/flat" "$T/classes" "$T/test-classes"
mkdir -p "$A/aar" "$A/flat" "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(list "$A/aars-main.txt")
mapfile -t ALL  < <(list "$A/aars-all.txt")
pkg() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
inline_macros() { # <macro> (aapt2 >= 7, e.g. material >= 1.7) is unknown to Debian's aapt2: inline it
  perl -e 'my %m; my @f=@ARGV; local $/;
    for (@f) { open my $h,"<",$_ or die; my $s=<$h>; $m{$1}=$2 while $s=~/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs }
    for (@f) { open my $h,"<",$_; my $s=<$h>; close $h; my $o=$s;
      $s=~s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\n?//gs;
      $s=~s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
      if ($s ne $o) { open $h,">",$_; print $h $s } }' $(find "$1" -name '*.xml')
}
unpack() { # $1=aar $2=dir for its classes; sets D
  D=$A/aar/$(basename "$1" .aar)
  if [ ! -f "$D/.unpacked" ]; then
    rm -rf "$D"; mkdir -p "$D"; unzip -q -o "$1" -d "$D"
    for j in "$D/classes.jar" "$D"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
    [ -d "$D/res" ] && grep -rqs '<macro ' "$D/res" && inline_macros "$D/res"
    touch "$D/.unpacked"
  fi
}

declare -a OVERLAYS=() RLIBS=()
for aar in "${MAIN[@]}"; do
  unpack "$aar" "$T/classes"
  n=$(basename "$D")
  if [ -d "$D/res" ] && [ -n "$(ls -A "$D/res")" ]; then
    [ -f "$A/flat/$n.zip" ] || aapt2 compile --dir "$D/res" -o "$A/flat/$n.zip"
    OVERLAYS=(-R "$A/flat/$n.zip" "${OVERLAYS[@]}")   # reversed: earlier (nearer) deps override later ones
  fi
  p=$(pkg "$D/AndroidManifest.xml"); refs=0    # an R class is needed only where the AAR's code uses <pkg>.R
  [ -n "$p" ] && [ -f "$D/classes.jar" ] && refs=$(unzip -p "$D/classes.jar" | grep -caF "${p//.//}/R\$" || true)
  [ "$refs" -gt 0 ] && [ -f "$D/R.txt" ] && RLIBS+=("$D")
done
for aar in "${ALL[@]}"; do                     # test-scoped AARs (androidx.test:monitor, ...): classes only
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$aar" || unpack "$aar" "$T/test-classes"
done

aapt2 compile --dir "$B/src/main/res" -o "$A/flat/app.zip"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
APP_PKG=$(pkg "$MANIFEST")
# string/app_name keeps the id that alvevan/smscodereader/R.java holds (0x7f110066)
echo "$APP_PKG:string/app_name = 0x7f110066" > "$A/stable-ids.txt"
aapt2 link -o "$A/resources.ap_" -I "$FW" --manifest "$MANIFEST" "${ASSETS[@]}" --stable-ids "$A/stable-ids.txt" \
  --auto-add-overlay "${OVERLAYS[@]}" -R "$A/flat/app.zip" \
  --java "$T/generated-sources/aapt" --output-text-symbols "$A/R.txt"

# Library R classes: the symbols of each AAR's own R.txt with the app's final ids (as AGP does);
# much smaller than aapt2 --extra-packages, which writes a full copy of the app's R per package.
for d in "${RLIBS[@]}"; do
  p=$(pkg "$d/AndroidManifest.xml"); [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$T/generated-sources/aapt/${p//.//}"
  awk -v pkg="$p" '
    NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; jt[k]=$1; next }
    { k=$2" "$3; if (!(k in val) || (k in seen)) next; seen[k]=1
      if (!($2 in body)) order[++n]=$2
      body[$2]=body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i=1;i<=n;i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$A/R.txt" "$d/R.txt" > "$T/generated-sources/aapt/${p//.//}/R.java"
done

# AGP would generate <app package>.BuildConfig: write a minimal one unless the app has its own
if [ ! -f "$B/src/main/java/${APP_PKG//.//}/BuildConfig.java" ]; then
  vc=$(grep -o 'android:versionCode="[^"]*"' "$MANIFEST" | cut -d'"' -f2 || true)
  vn=$(grep -o 'android:versionName="[^"]*"' "$MANIFEST" | cut -d'"' -f2 || true)
  cat > "$T/generated-sources/aapt/${APP_PKG//.//}/BuildConfig.java" <<EOF
package $APP_PKG;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${vc:-1};
  public static final String VERSION_NAME = "${vn:-1.0}";
}
EOF
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
EOF
mv "$A/aars.now" "$A/aars.done"
echo "aapt.sh: ${#MAIN[@]} AARs, -I $(basename "$FW"); R for $APP_PKG + ${#RLIBS[@]} library packages"
