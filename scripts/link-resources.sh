#!/usr/bin/env bash
# Runs inside the Maven build (generate-sources): puts the unpacked AARs' classes on the class
# path, links src/main/res with the AARs' resources through Debian's aapt into R and a resource
# apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && unzip -qo "$lib" -d "$target/classes"
    done
    # Debian's aapt rejects the <id name="x"/> shorthand.
    [ -f "$aar/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$aar/res/values/values.xml"
    if [ -s "$aar/R.txt" ] && [ -d "$aar/res" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# The bundled database is built from its SQL text when missing or older than it.
db=src/main/assets/solsaza.db
if [ ! "$db" -nt src/main/sql/solsaza.sql ]; then
    rm -f "$db"
    sqlite3 -bail "$db" < src/main/sql/solsaza.sql || { rm -f "$db"; exit 1; }
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=solsaza.kango_roo.app
PROPS
