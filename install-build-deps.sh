#!/bin/bash
# Installs the Debian packages the build needs: aapt, the framework resources it compiles against, unzip.
set -euo pipefail
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && command -v mvn >/dev/null && exit 0
apt-get update -q
apt-get install -y -q --no-install-recommends aapt android-framework-res unzip maven default-jdk-headless
