#!/usr/bin/python3
"""Writes the animation files src/main/assets/bin/ani<N>.bin, map.bin and their placeholder art
(src/main/assets/bin/ani_*.png). Run from the project root: /usr/bin/python3 tools/make_anim.py

Animation record (big-endian), read by cl.game.Animation.read:
  u8 imageCount, UTF names; s16 moduleCount, {u8 image, s16 x, y, w, h};
  s16 frameCount, {u8 parts, {s16 module, s16 dx, s16 dy, u8 mirror}, s16 collision x0 y0 x1 y1,
  s16 attack x0 y0 x1 y1}; u8 actionCount, {u8 seqCount, {s16 frame, u8 delay, s8 hurtID,
  s8 skipNum, s8 moveDist, u8 reserve}}.
Characters are anchored at their feet (y grows down, so the body is at negative y). Attack boxes
are symmetric (x0 = -x1), so XObject.getAttackBox mirrors nothing; collision boxes cover body and
head. An attack sequence has reserve flag 0x1 (0x3 on the uppercut: it shakes the screen) and skipNum 0.
"""
import os
import struct
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from art import placeholder

BIN = 'src/main/assets/bin'
SKIN = (232, 190, 150)
written = set()


def utf(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b


class Ani:
    """One animation record. Each image is one module covering the whole image."""

    def __init__(self):
        self.images, self.sizes, self.frames, self.actions = [], [], [], []

    def image(self, name, w, h, rgb, word=None, shape='rect'):
        name = 'ani_' + name
        if name not in written:
            placeholder('%s/%s.png' % (BIN, name), w, h, rgb, word, shape)
            written.add(name)
        if name not in self.images:
            self.images.append(name)
            self.sizes.append((w, h))
        return self.images.index(name)

    def frame(self, parts, coll=None, att=(0, 0, 0, 0)):
        """parts: (module, dx, dy). coll defaults to the box around every part but the ones in
        self.loose (gloves, arms and effects)."""
        if coll is None:
            boxes = [(dx, dy, dx + self.sizes[m][0], dy + self.sizes[m][1])
                     for m, dx, dy in parts if m not in self.loose]
            coll = (min(b[0] for b in boxes), min(b[1] for b in boxes),
                    max(b[2] for b in boxes), max(b[3] for b in boxes))
        self.frames.append((parts, coll, att))
        return len(self.frames) - 1

    def action(self, *seqs):
        """seqs: (frame, delay[, reserve, skip, hurtID])"""
        self.actions.append([tuple(s) + (0,) * (5 - len(s)) for s in seqs])

    def write(self, n):
        out = struct.pack('>B', len(self.images)) + b''.join(utf(i) for i in self.images)
        out += struct.pack('>h', len(self.sizes))
        out += b''.join(struct.pack('>Bhhhh', i, 0, 0, w, h) for i, (w, h) in enumerate(self.sizes))
        out += struct.pack('>h', len(self.frames))
        for parts, coll, att in self.frames:
            out += struct.pack('>B', len(parts))
            out += b''.join(struct.pack('>hhhB', m, dx, dy, 0) for m, dx, dy in parts)
            out += struct.pack('>8h', *coll, *att)
        out += struct.pack('>B', len(self.actions))
        for seqs in self.actions:
            out += struct.pack('>B', len(seqs))
            for frame, delay, reserve, skip, hurt in seqs:
                out += struct.pack('>hBbbbB', frame, delay, hurt, skip, 0, reserve)
        with open('%s/ani%d.bin' % (BIN, n), 'wb') as f:
            f.write(out)


def boxer(n, body_rgb, word, glove_name, glove_rgb, fast):
    """Hero (fast) or opponent: actions 0..20 of dActionID's zhujue/diA groups."""
    a = Ani()
    pre = 'hero' if fast else 'foe%d' % n
    body = a.image(pre + '_body', 56, 130, body_rgb, word)
    down = a.image(pre + '_down', 130, 40, body_rgb, word)
    head = a.image('head', 40, 40, SKIN, shape='ellipse')
    arm = a.image('arm', 16, 56, SKIN)
    armh = a.image('armh', 56, 16, SKIN)
    glove = a.image(glove_name, 24, 24, glove_rgb, shape='ellipse')
    star = a.image('star', 24, 14, (255, 230, 0), shape='ellipse')
    a.loose = (arm, armh, glove, star)

    def fig(side, dx=0, hx=0, hy=0, l=None, r=None, extra=()):
        """A figure leaning dx, head moved (hx, hy); l and r are the arms of the punching side
        and the other side as (module, x, y) lists, given for side 0 and mirrored for side 1."""
        guard_l = [(arm, -44, -128), (glove, -48, -150)]
        parts = [(body, -28 + dx, -130), (head, -20 + dx + hx, -172 + hy)]
        arms = [(m, x + dx, y) for m, x, y in (l or guard_l)]
        arms += [(m, -x - a.sizes[m][0] + dx, y) for m, x, y in (r or guard_l)]
        parts += arms + list(extra)
        if side:
            parts = [(m, -x - a.sizes[m][0], y) for m, x, y in parts]
        return parts

    reach = 120 if fast else 100
    hit_box = (-reach, -240, reach, 0)
    low = [(arm, -50, -120), (glove, -54, -72)]
    wide = [(armh, -84, -150), (glove, -106, -154)]
    punch = [[(arm, -40, -190), (glove, -44, -214)],      # jab: straight up and out
             wide,                                          # hook: out to the side
             [(arm, -22, -206), (glove, -26, -232)]]        # uppercut: high and central
    windup = [(arm, -46, -110), (glove, -56, -84)]
    cross = [(armh, -30, -132), (glove, -25, -164)]
    down_parts = lambda s: [(m, x if not s else -x - a.sizes[m][0], y) for m, x, y in
                            [(down, -65, -40), (head, -110, -44), (glove, -40, -60), (glove, 20, -64)]]

    idle = [a.frame(fig(0)), a.frame(fig(0, hy=3, l=[(arm, -44, -125), (glove, -48, -146)]))]
    a.action((idle[0], 6), (idle[1], 6))                                           # 0 stand
    for s in (0, 1):                                                               # 1, 2 dodge
        lean = [a.frame(fig(s, dx=-25)), a.frame(fig(s, dx=-50, hx=-6))]
        a.action((lean[0], 2), (lean[1], 4), (lean[0], 2))
    hurt = {}
    for s in (0, 1):
        hurt[1, s] = [a.frame(fig(s, dx=-6, hx=-14, l=low, r=low)), a.frame(fig(s, dx=-3, hx=-6, l=low))]
        hurt[2, s] = [a.frame(fig(s, dx=-12, hx=-24, hy=6, l=wide, r=low)), hurt[1, s][0], hurt[1, s][1]]
        hurt[3, s] = [a.frame(fig(s, dx=-16, hx=-30, hy=10, l=wide, r=wide)), a.frame(down_parts(s))]
    for k in (1, 2):                                                               # 3..6 hurt 1, 2
        for s in (0, 1):
            a.action(*[(f, 3) for f in hurt[k, s]])
    for s in (0, 1):                                                               # 7, 8 hurt 3 / opponent KO
        a.action((hurt[3, s][0], 3), (hurt[3, s][1], 6))
    guard = [a.frame(fig(0, l=cross, r=cross)), a.frame(fig(0, hy=2, l=cross, r=cross))]
    a.action((guard[0], 6), (guard[1], 6))                                         # 9 guard
    a.action((a.frame(fig(0, hy=8, l=cross, r=cross)), 3), (guard[0], 2))          # 10 blocked hit
    broken = a.frame(fig(0, hy=-6, l=wide, r=wide))
    a.action((broken, 4), (a.frame(fig(0, l=low, r=low)), 3))                      # 11 guard broken
    a.action((a.frame(fig(0, hx=-6, l=low, r=low, extra=[(star, -18, -196)])), 5),  # 12 stunned
             (a.frame(fig(0, hx=6, l=low, r=low, extra=[(star, -6, -196)])), 5))
    t = (2, 2, 3) if fast else (7, 3, 4)
    for k in range(3):                                                             # 13..18 attacks
        for s in (0, 1):
            wind = a.frame(fig(s, l=windup))
            a.action((wind, t[0]), (a.frame(fig(s, hy=-4, l=punch[k]), att=hit_box), t[1], 0x3 if k == 2 else 0x1, 0, k),
                     (wind, t[2], 0, 1))
    for s in (0, 1):                                                               # 19, 20 KO
        a.action((hurt[3, s][0], 3), (hurt[3, s][1], 12))
    a.write(n)


def target(n, rgb, word, w, h, shape):
    """Training target: actions 0..11 of dActionID's budaowen group (XDaoju.ACTION_ID_MAP)."""
    a = Ani()
    t = a.image('target%d' % n, w, h, rgb, word, shape)
    fallen = a.image('target%d_down' % n, h, w, rgb, word, shape)
    glove = a.image('glove_target', 24, 24, (200, 30, 30), shape='ellipse')
    a.loose = (glove,)
    at = lambda dx=0, dy=0, extra=(): [(t, -w // 2 + dx, -h + dy)] + list(extra)
    box = (-w, -h - 40, w, 0)
    a.action((a.frame(at()), 8), (a.frame(at(dy=-3)), 8))                          # 0 stand
    for dx in (0, -12, 12, -20, 20):                                               # 1..5 hurt
        a.action((a.frame(at(dx)), 3), (a.frame(at(-dx // 2)), 3))
    for dx in (0, -12, 12, -20, 20):                                               # 6..10 strike back
        punch = [(glove, -12 + dx, -h - 34)]
        a.action((a.frame(at(-dx // 2)), 4), (a.frame(at(dx, extra=punch), att=box), 2, 0x1),
                 (a.frame(at()), 3, 0, 1))
    a.action((a.frame(at(8)), 3), (a.frame([(fallen, -h // 2, -w)]), 8))           # 11 destroyed
    a.write(n)


def icons(n, specs, delay, lift):
    """One action per (name, word, rgb, w, h, dy): the image centred at (0, dy), then raised by
    lift."""
    a = Ani()
    a.loose = ()
    for name, word, rgb, w, h, dy in specs:
        m = a.image(name, w, h, rgb, word, 'round')
        a.action((a.frame([(m, -w // 2, dy - h // 2)]), delay), (a.frame([(m, -w // 2, dy - h // 2 - lift)]), delay))
    a.write(n)


def map_bin():
    """One map, 30x20 tiles of 16 px, no builds, free ground; the map item 0 and build item 0 it
    names are empty (no MLG, module or part); no MLGs."""
    w, h = 30, 20
    rec = struct.pack('>hhbbbb', w, h, 16, 16, 0, 0) + bytes(w * h) + b'\xff' * (w * h) + bytes(w * h)
    out = struct.pack('>bi', 0, 0) + struct.pack('>b2i', 1, 0, len(rec)) + rec
    out += struct.pack('>B2i', 1, 0, 3) + bytes(3) + struct.pack('>b2i', 1, 0, 3) + bytes(3) + struct.pack('>i', 0)
    with open(BIN + '/map.bin', 'wb') as f:
        f.write(out)


def main():
    os.makedirs(BIN, exist_ok=True)
    gloves = [(0, 'WRAP', (245, 245, 245)), (1, 'W0', (150, 90, 40)), (2, 'W1', (110, 60, 20)),
              (3, 'W2', (90, 90, 90)), (24, 'W3', (120, 160, 40)), (25, 'W4', (40, 160, 60)),
              (26, 'W5', (170, 20, 60)), (27, 'W6', (230, 120, 0)), (28, 'W7', (250, 220, 30)),
              (29, 'W8', (255, 180, 0)), (30, 'W9', (200, 200, 255))]
    for n, word, rgb in gloves:                               # hero: 0 bare, 1..3 and 24..30 armed
        boxer(n, (40, 90, 220), 'P', 'glove_' + word.lower(), rgb, True)
    foes = [(200, 40, 40), (40, 150, 40), (230, 130, 20), (140, 50, 170), (120, 80, 40),
            (20, 150, 150), (210, 40, 160), (120, 120, 30), (70, 70, 70)]
    for i, rgb in enumerate(foes):                            # opponent i uses animation 4 + i
        boxer(4 + i, rgb, str(i + 1), 'glove_foe', (160, 0, 0), False)
    target(13, (150, 100, 50), None, 140, 210, 'round')          # levels 9 and 11: takes hurts, shows around the hero
    target(19, (150, 100, 50), None, 50, 110, 'round')
    target(20, (250, 140, 170), None, 60, 60, 'ellipse')
    target(21, (250, 200, 60), None, 40, 40, 'ellipse')
    icons(14, [('fly', None, (120, 120, 140), 30, 12, 0)] * 5, 4, 0)      # flying object
    icons(22, [('aa_' + w.lower(), w, rgb, 50, 20, -200) for w, rgb in   # status icons
               (('ICE', (120, 200, 255)), ('PSN', (90, 200, 60)), ('STUN', (255, 230, 0)),
                ('SPD', (0, 200, 200)), ('ATK', (230, 60, 40)), ('DEF', (60, 90, 230)))], 4, 6)
    icons(23, [('hint%d' % i, w, (255, 235, 60), 120, 32, -150 if i == 6 else 0) for i, w in   # hints
               enumerate(('TAP', 'SWIPE', 'SWIPE', 'SWIPE UP', 'SWIPE UP', 'GUARD', 'HIT'))], 6, 6)
    map_bin()


if __name__ == '__main__':
    main()
