#!/bin/bash
# Generates what the backend stand-in needs into $1 (e.g. target/backend), not committed: a hosts file
# mapping every *.example host named in src/ to $2 (default 127.0.0.1), and a self-signed key (PKCS12, password
# changeit) for those names, which the test JVM also uses as its trust store.
set -e
out=$1
ip=${2:-127.0.0.1}
names=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' "$(dirname "$0")/../../src" | sed -E 's#^https?://##' | sort -u)
hosts=$(printf "$ip %s\n" localhost $(hostname) $names)
[ -f "$out/backend.p12" ] && [ "$hosts" = "$(cat "$out/hosts" 2>/dev/null)" ] && exit 0
mkdir -p "$out"
rm -f "$out/backend.p12"
keytool -genkeypair -keystore "$out/backend.p12" -storetype PKCS12 -storepass changeit -alias backend -keyalg RSA \
  -keysize 2048 -validity 3650 -dname CN=backend.example -ext "SAN=$(printf 'dns:%s,' $names | sed 's/,$//')" 2>/dev/null
echo "$hosts" > "$out/hosts"
