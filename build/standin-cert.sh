#!/usr/bin/env bash
# Makes, once, the stand-in server's TLS key and self-signed certificate for 127.0.0.1 and localhost
# (PKCS12, password "standin"). The server serves HTTPS with it, and the test and start runs take the
# same file as their trust store (javax.net.ssl.trustStore in pom.xml).
set -euo pipefail
store=$1
[ -f "$store" ] && exit 0
mkdir -p "$(dirname "$store")"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=MeltaNex stand-in server" \
  -ext "san=ip:127.0.0.1,dns:localhost" -keystore "$store" -storetype PKCS12 -storepass standin -keypass standin -noprompt
