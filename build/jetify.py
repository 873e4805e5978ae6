#!/usr/bin/env python3
"""Renames Android support library classes to their androidx names in compiled classes (what the
Jetifier does for AARs built against the support library). Usage: jetify.py CLASS_FILE...
Only the constant pool's UTF-8 entries change; a file without a support name is left as it is."""
import struct
import sys

NAMES = [
    (b"android/support/v4/app/FragmentActivity", b"androidx/fragment/app/FragmentActivity"),
    (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
    (b"android/support/v4/util/LruCache", b"androidx/collection/LruCache"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                if old in text:
                    text, changed = text.replace(old, new), True
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:]) if changed else None


for path in sys.argv[1:]:
    with open(path, "rb") as f:
        result = jetify(f.read())
    if result is not None:
        with open(path, "wb") as f:
            f.write(result)
