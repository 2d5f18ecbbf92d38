#!/usr/bin/env python3
"""Writes an R class for each library package: the symbols of its own R.txt, with the values
that the app's resource table (the app's R.txt) gives them. Symbols the app table lacks are left out."""
import os
import re
import sys

app_txt, out_dir, libs = sys.argv[1], sys.argv[2], sys.argv[3:]


def parse(path):
    table = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


app = parse(app_txt)
by_package = {}
for lib in libs:
    manifest, rtxt = os.path.join(lib, 'AndroidManifest.xml'), os.path.join(lib, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m or m.group(1) in ('com.pelralia.home', 'com.pelralia.common'):
        continue
    by_package.setdefault(m.group(1), set()).update(parse(rtxt).keys())

for package, keys in by_package.items():
    types = {}
    for (rtype, name) in sorted(keys):
        if (rtype, name) in app:
            jtype, value = app[(rtype, name)]
            types.setdefault(rtype, []).append((jtype, name, value))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype, entries in sorted(types.items()):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name, value in entries:
            lines.append('    public static final %s %s = %s;' % (jtype, name, value.replace('{ ', '{').replace(' }', '}') if jtype == 'int[]' else value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
