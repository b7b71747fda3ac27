#!/usr/bin/env bash
# Unpacks each AAR that Maven resolved (listed in target/aars.txt and target/test-aars.txt):
# its classes.jar and libs/*.jar go to target/classes (test-only AARs to target/test-classes),
# its res/ joins the app's res in one aapt run that writes R for the app and for every AAR's
# package, and the resource package that Robolectric reads through test_config.properties.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
unpack() { # aar, classes folder
    local name dir
    name=$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qq -o "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # an empty classes.jar makes unzip exit non-zero
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
IFS=: read -r -a aars < $t/aars.txt || true
for aar in "${aars[@]}"; do unpack "$aar" $t/classes; done
IFS=: read -r -a testaars < $t/test-aars.txt || true
for aar in "${testaars[@]}"; do
    case ":$(cat $t/aars.txt):" in *":$aar:"*) ;; *) unpack "$aar" $t/test-classes ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J $t/generated-sources/r -F $t/shyun.ap_ ${extra:+--extra-packages "$extra"} "${res[@]}"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/shyun.ap_
android_custom_package=cn.belrara.shyun
PROPS
