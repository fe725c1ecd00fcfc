#!/usr/bin/env python3
"""git merge driver for build-excludes.txt: a line stays only if both sides kept it (the list only shrinks)."""
import sys
base, ours, theirs = sys.argv[1:4]
keep = set(open(theirs).read().splitlines())
lines = [l for l in open(ours).read().splitlines() if l in keep or l.startswith('#')]
open(ours, 'w').write('\n'.join(lines) + '\n')
