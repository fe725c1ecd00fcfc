#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml). Inputs via environment.
#  1. extracts every AAR copied by maven-dependency-plugin (target/aar/{main,test}/*.aar)
#     into a directory of the same name (classes.jar, res/, AndroidManifest.xml, ...)
#  2. runs Debian's aapt (v1) once over the app's res/ plus every AAR's res/:
#     - R.java for the manifest package, $EXTRA_PACKAGES and every AAR package (same ids)
#     - the binary resource package $APK_OUT (.ap_) that Robolectric loads
set -euo pipefail
: "${MANIFEST:?}" "${APP_RES:?}" "${FRAMEWORK_RES:?}" "${AAR_DIR:?}" "${R_DIR:?}" "${APK_OUT:?}"
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }
shopt -s nullglob

extract() { # $1 = dir holding *.aar
  local aar d
  for aar in "$1"/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$aar" -d "$d"; else (cd "$d" && jar xf "$aar"); fi
  done
}
extract "$AAR_DIR"
[ -n "${AAR_TEST_DIR:-}" ] && extract "$AAR_TEST_DIR"

res_args=(-S "$APP_RES")          # leftmost -S wins on conflicts: app first
pkgs=$EXTRA_PACKAGES
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  case $(basename "$d") in com.android.support.*|android.arch.*) continue ;; esac  # old support libs: classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs="${pkgs:+$pkgs:}$pkg"
  fi
done

# assets: app's src/main/assets (APP_ASSETS) + every AAR's assets/, merged (app wins)
assets_dir="$(dirname "$APK_OUT")/assets"
rm -rf "$assets_dir"; mkdir -p "$assets_dir"
for a in "$AAR_DIR"/*/assets; do cp -R "$a"/. "$assets_dir"/; done
[ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ] && cp -R "$APP_ASSETS"/. "$assets_dir"/
asset_args=(); [ -n "$(ls -A "$assets_dir")" ] && asset_args=(-A "$assets_dir")

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$APK_OUT")"
rm -f "$APK_OUT"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -J "$R_DIR" -F "$APK_OUT" "${asset_args[@]}" \
  ${pkgs:+--extra-packages "$pkgs"} \
  "${res_args[@]}"
