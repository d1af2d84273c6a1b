#!/usr/bin/env bash
# Makes the replacement server's self-signed certificate with keytool: stub-tls.sh OUT_DIR HOSTS_FILE writes
# OUT_DIR/server.p12 (key), server.crt and truststore.p12 (password changeit) for every name in HOSTS_FILE.
# Idempotent: it regenerates only when the name list changes.
set -euo pipefail
out=$1; hosts=$2
san="dns:localhost,ip:127.0.0.1"
for h in $(grep -v '^#' "$hosts" | awk '{print $2}' | grep -vx localhost); do san="$san,dns:$h"; done
mkdir -p "$out"
[ -f "$out/truststore.p12" ] && [ "$(cat "$out/san.txt" 2>/dev/null)" = "$san" ] && exit 0
rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12"
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=shop.example" \
        -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
keytool -importcert -noprompt -alias stub -file "$out/server.crt" -keystore "$out/truststore.p12" \
        -storetype PKCS12 -storepass changeit
echo "$san" > "$out/san.txt"
