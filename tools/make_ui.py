"""Writes src/main/assets/bin/ui.bin (the UI layout read by UIdata.load) and the UI placeholder art ui_*.png.
Run from the project root: /usr/bin/python3 tools/make_ui.py

ui.bin, big-endian:
  s16 imageCount; imageCount x UTF name                  (Tools.loadImage(name) -> /bin/<name>.png)
  u8 groupCount; per group: u8 blockCount (max id + 1); per block: s16 x, y, w, h; u8 kind
     (0 rect, 1 images, 2 animation = action <id> of the group's animation);
     kind 1: u8 n; n x s16 imageIndex (state s -> image[clamp(s, 0, n-1)])
     then u8 hasAnimation; 1: one Animation record (engine.md 2.8)
  u8 fontCount; per font: s16 imageIndex, UTF chars (equal-width cells in that order)
  s16 starImage (2 equal cells)
"""
import os
import struct
import sys
from PIL import Image, ImageDraw, ImageFont

sys.path.insert(0, os.path.dirname(__file__))
from art import placeholder, fit, FONT

OUT = 'src/main/assets/bin'

NORMAL, PRESSED = (40, 90, 200), (250, 160, 30)      # buttons
OFF, ON = (100, 100, 110), (40, 170, 60)             # tabs, rows
names = []                                           # ui.bin image table
groups = {g: {} for g in range(12)}                  # group -> id -> (rect, kind, image indices)
anims = {}                                           # group -> {action: [(frame parts, delay)]}, parts = [(name, dx, dy)]


def draw(name, w, h, rgb, word, shape):
    placeholder(os.path.join(OUT, name + '.png'), w, h, rgb, word, shape)


def image(name, w, h, rgb, word=None, shape='rect'):
    draw(name, w, h, rgb, word, shape)
    names.append(name)
    return len(names) - 1


def frame(name, w, h, rgb, word=None, shape='rect'):
    """An image of a UI animation: named in the group's Animation record, not in ui.bin's image table."""
    draw(name, w, h, rgb, word, shape)
    return name


def panel(name, w, h, rgb, title=None, labels=()):
    """One solid rounded panel with a title along its top and labels (word, x, y, size[, width]) inside it."""
    img = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    d.rounded_rectangle((0, 0, w - 1, h - 1), radius=12, fill=rgb)
    for entry in ([(title, None, 6, 22)] if title else []) + list(labels):
        word, x, y, size = entry[:4]
        font, l, t, r, b = fit(d, word, entry[4] if len(entry) > 4 else w if x is None else w - x, h - y, size)
        d.text(((w - (r - l)) / 2 - l if x is None else x - l, y - t), word, font=font, fill=(255, 255, 255))
    img.save(os.path.join(OUT, name + '.png'), optimize=True)
    names.append(name)
    return len(names) - 1


def block(g, i, x, y, w, h, imgs=None, kind=None):
    groups[g][i] = ((x, y, w, h), kind if kind is not None else (1 if imgs else 0), imgs or [])


def button(g, i, x, y, w, h, word, colours=(NORMAL, PRESSED)):
    block(g, i, x, y, w, h, [image('ui_%d_%d_%d' % (g, i, s), w, h, c, word, 'round') for s, c in enumerate(colours)])


def still(g, i, x, y, w, h, rgb, word=None, shape='rect'):
    block(g, i, x, y, w, h, [image('ui_%d_%d' % (g, i), w, h, rgb, word, shape)])


# The banner ad shown from Start on sits at the bottom left (x 0..320, y 270..320 at 480x320): the controls keep clear
# of it, the top stays free for the HUD and the clock GameUI draws at the top centre.

# ---- group 10: main menu (drawn by CGame) and the settings/about overlays on the 360x250 panel `diban` centred at
# (240,160), i.e. x 60..420, y 35..285; group 11: the help overlay's page buttons on the same panel
button(10, 1, 40, 197, 100, 36, 'HELP')
button(10, 2, 340, 197, 100, 36, 'SETTINGS')
button(10, 3, 170, 190, 140, 50, 'START')
button(10, 4, 330, 284, 45, 28, 'ABOUT')      # more games = +50,-30 -> 380..425 x 254..282; rate = +100,-30 -> 430..475
block(10, 6, 90, 118, 120, 30)                # yinxiaoImg (audio label)
block(10, 7, 250, 95, 130, 36)                # music toggle fengImg10/11
block(10, 8, 250, 145, 130, 36)               # sound toggle fengImg12/13
block(10, 9, 180, 45, 120, 30)                # overlay title abouttImg / shezhiImg
block(10, 10, 372, 41, 40, 40)                # close fengImg8/9
button(11, 17, 90, 234, 80, 36, 'PREV')      # help: previous page
button(11, 18, 310, 234, 80, 36, 'NEXT')      # help: next page

# ---- group 1: mode select; tab 0 = training (mode 1), tab 1 = story (mode 0), tab 2 = challenge (mode 2),
# just above the list.
TABS = [(92, 'TRAINING'), (192, 'STORY'), (292, 'CHALLENGE')]
bgs = []
for mode, active in ((0, 1), (1, 0), (2, 2)):
    labels = [('[' + word + ']' if t == active else word, x + 4, 55, 14, 88) for t, (x, word) in enumerate(TABS)]
    bgs.append(panel('ui_1_1_%d' % mode, 480, 320, ((70, 40, 40), (40, 70, 90), (80, 40, 90))[mode], None, labels))
block(1, 1, 0, 0, 480, 320, bgs)
block(1, 2, 145, 120, 190, 100)               # level card (x set by the caller); list area 0,75,480,160
button(1, 5, 4, 8, 72, 40, 'BACK')
button(1, 6, 404, 8, 72, 40, 'FIGHT')
for t, (x, word) in enumerate(TABS):
    block(1, 12 + t, x, 50, 96, 24)

# ---- group 2: pause
block(2, 1, 150, 30, 180, 260, [panel('ui_2_1', 180, 260, (30, 40, 70), 'PAUSE')])
for i, word in enumerate(('RESUME', 'SETTINGS', 'HELP', 'QUIT')):
    button(2, 2 + i, 170, 70 + i * 52, 140, 42, word)

# ---- group 3: victory
block(3, 1, 90, 30, 300, 260, [panel('ui_3_1', 300, 260, (40, 90, 50), 'VICTORY',
                                     [('ATTACK', 135, 57, 13), ('DEFENCE', 135, 101, 13), ('SKILL', 135, 145, 13),
                                      ('REWARD', 135, 189, 13)])])
button(3, 2, 104, 233, 86, 36, 'BACK')
button(3, 3, 197, 233, 86, 36, 'REPLAY')
button(3, 4, 290, 233, 86, 36, 'NEXT')
for i in range(3):
    block(3, 5 + i, 300, 74 + i * 44, 64, 40)  # rating animations 11..15 are drawn here
block(3, 8, 110, 110, 100, 100)               # belt animation 9
block(3, 9, 110, 110, 100, 100, kind=2)
block(3, 10, 280, 210, 100, 28)               # reward money, font 0
for k in range(5):
    block(3, 11 + k, 300, 74, 64, 40, kind=2)
belt = frame('ui_a3_belt', 100, 100, (230, 190, 40), 'BELT', 'ellipse')
wait = frame('ui_a3_wait', 64, 40, (90, 90, 90), '?', 'round')
grades = [frame('ui_a3_r%d' % k, 64, 40, c, w, 'round') for k, (w, c) in enumerate(
    (('D', (150, 80, 60)), ('C', (170, 120, 50)), ('B', (60, 130, 200)), ('A', (60, 170, 80)), ('S', (230, 180, 30))))]
anims[3] = {9: [([(belt, 0, 0)], 1)]}
for k in range(5):
    anims[3][11 + k] = [([(wait, 0, 0)], 8), ([(grades[k], 0, 0)], 8)]

# ---- group 4: defeat, and the skill-name banners 13..23 that XHero draws at block (5,17)
block(4, 1, 110, 60, 260, 200, [panel('ui_4_1', 260, 200, (90, 30, 30), 'DEFEAT')])
button(4, 2, 130, 200, 100, 40, 'BACK')
button(4, 3, 250, 200, 100, 40, 'RETRY')
banner = frame('ui_a4_banner', 160, 40, (200, 40, 160), 'COMBO!', 'round')
anims[4] = {}
for k in range(13, 24):                       # slides in right of the 40 px skill icon, then holds
    block(4, k, 140, 130, 200, 40, kind=2)
    anims[4][k] = [([(banner, -20, 0)], 3), ([(banner, 10, 0)], 3), ([(banner, 40, 0)], 18)]

# ---- group 5: fight HUD
block(5, 2, 4, 4, 184, 38, [panel('ui_5_2', 184, 38, (30, 30, 40), None, [('HP', 5, 9, 11), ('EN', 5, 27, 9)])])
still(5, 3, 30, 9, 154, 14, (255, 210, 140))  # trail bar, under the real bar 7
still(5, 4, 30, 28, 110, 9, (60, 160, 255))   # energy
block(5, 5, 292, 4, 184, 38, [panel('ui_5_5', 184, 38, (30, 30, 40), None, [('HP', 158, 9, 11)])])
still(5, 6, 296, 9, 154, 14, (255, 210, 140))
still(5, 7, 30, 9, 154, 14, (220, 30, 30))
still(5, 8, 200, 0, 86, 34, (20, 20, 20), None, 'round')   # clock frame; the clock digits centre on x 243
button(5, 9, 10, 212, 80, 50, 'GUARD')
button(5, 10, 390, 262, 80, 50, 'DODGE')      # also the give-up anchor: fangqiImg centred at (390, 62)
still(5, 11, 218, 52, 50, 28, (90, 90, 120), 'PAUSE', 'round')   # below the clock
for j in range(5):
    block(5, 12 + j, 10 + j * 34, 84, 30, 30)  # combo slots for UI animation (6,6)
block(5, 17, 140, 130, 200, 40)               # skill banner; skillImg[k] is drawn at (x+40, y-10) TOP|RIGHT
block(5, 18, 440, 46, 30, 30, [image('ui_5_18_%d' % k, 30, 30, (60 + 25 * k, 200 - 20 * k, 120), 'I%d' % (k + 1),
                                     'ellipse') for k in range(7)])
still(5, 19, 296, 9, 154, 14, (220, 30, 30))
still(5, 20, 150, 46, 30, 30, (140, 60, 200), 'STUN', 'ellipse')
still(5, 21, 300, 46, 30, 30, (140, 60, 200), 'STUN', 'ellipse')
still(5, 22, 390, 262, 80, 50, (250, 220, 40), 'DODGE', 'round')   # tutorial step 9, instead of 10
still(5, 23, 10, 212, 80, 50, (250, 220, 40), 'DODGE', 'round')    # tutorial step 9, instead of 9

# ---- group 6: skill icons, animation 6: sequence s = icon s; 0..5 lit, 6..10 unlit (SKILL_ID + 6)
block(6, 6, 0, 0, 30, 30, kind=2)
icons = [frame('ui_a6_%d' % s, 30, 30, (240, 200, 40) if s < 6 else (80, 80, 80), str(s % 6 // 2 + 1), 'ellipse')
         for s in range(11)]
anims[6] = {6: [([(icons[s], 0, 0)], 1) for s in range(11)]}

# ---- group 7: VS intro, KO, revive
block(7, 2, -170, 70, 150, 200)               # hero portrait, slides right by up to 210
block(7, 3, 500, 70, 150, 200)                # enemy portrait, slides left by up to 210
block(7, 4, 180, 100, 120, 120)               # explosion
block(7, 5, -200, 130, 200, 60, kind=2)       # FIGHT banner: x = -w, so it stops centred at 240
block(7, 7, 160, 100, 160, 60, kind=2)        # KO animation
still(7, 8, 150, 170, 180, 30, (120, 30, 30), 'DOWN', 'round')
still(7, 9, 160, 214, 160, 24, (30, 30, 30), None, 'round')
still(7, 10, 164, 218, 152, 16, (60, 200, 90))
fight = frame('ui_a7_fight', 200, 60, (220, 40, 30), 'FIGHT!', 'round')
ko0 = frame('ui_a7_ko0', 80, 30, (250, 220, 40), 'KO', 'round')
ko1 = frame('ui_a7_ko1', 160, 60, (250, 220, 40), 'K.O.!', 'round')
anims[7] = {5: [([(fight, 0, 0)], 1)], 7: [([(ko0, 40, 15)], 8), ([(ko1, 0, 0)], 8), ([(ko1, 0, 0)], 8)]}

# ---- group 0: equipment shop
block(0, 1, 4, 48, 182, 222, [panel('ui_0_1_%d' % s, 182, 222, c, None, [(w, 8, 204, 12)])
                              for s, (c, w) in enumerate((((110, 50, 120), 'SKILLS'), ((140, 80, 30), 'WEAPONS'),
                                                          ((40, 80, 140), 'ARMOUR'), ((40, 110, 70), 'ITEMS')))])
button(0, 2, 345, 278, 90, 36, 'FIGHT')
button(0, 3, 224, 8, 66, 36, 'BACK')
for i in range(3):
    block(0, 4 + i, 10, 54 + i * 68, 148, 62, [image('ui_0_row_%d' % s, 148, 62, c, None, 'round')
                                              for s, c in enumerate(((60, 70, 90), (230, 190, 60)))])
still(0, 7, 322, 154, 156, 76, (250, 235, 200), None, 'round')     # description panel
for i in (9, 12, 15, 36):
    block(0, i, 326, 48, 148, 104)            # big picture of the selected goods
for i in (10, 13, 16):
    block(0, i, 324 + (i - 10) // 3 * 52, 232, 48, 40)              # worn weapon / armour / item
    block(0, 30 + (i - 10) // 3, 324 + (i - 10) // 3 * 52, 232, 48, 40)
for t, word in enumerate(('SKILL', 'GLOVE', 'ARMOR', 'ITEM')):
    button(0, 19 + t, (17, 67, 117, 172)[t], 8, 46, 36, word, (OFF, ON))
for i in (23, 29):
    block(0, i, 326, 158, 148, 68)            # descriptions
block(0, 24, 188, 218, 64, 22)
block(0, 25, 254, 218, 64, 22)
block(0, 26, 188, 242, 64, 22)
block(0, 27, 188, 170, 130, 22)               # price
block(0, 28, 188, 194, 130, 22)               # weaponDifference[10]
button(0, 33, 188, 100, 74, 32, 'BUY')
button(0, 34, 188, 136, 130, 30, 'EQUIP')
block(0, 43, 188, 136, 130, 30, [image('ui_0_43_%d' % s, 130, 30, c, 'UNEQUIP', 'round')
                                 for s, c in enumerate(((150, 50, 50), PRESSED))])
still(0, 37, 168, 54, 12, 198, (40, 40, 50), None, 'round')      # scrollbar track
block(0, 38, 166, 54, 16, 38, kind=2)         # thumb, moved down by index * 160 / size
anims[0] = {38: [([(frame('ui_a0_thumb', 16, 38, (200, 200, 210), '=', 'round'), 0, 0)], 1)]}
block(0, 39, 296, 6, 182, 36, [panel('ui_0_39', 182, 36, (30, 30, 40), None, [('$', 4, 10, 14), ('G', 104, 10, 14)])])
block(0, 40, 310, 8, 90, 32)                  # money, font 0
block(0, 41, 412, 8, 64, 32)                  # gems, font 1
block(0, 42, 188, 50, 130, 44, [image('ui_0_42_%d' % k, 130, 44, (150, 60, 160), 'COMBO %d' % (k + 1), 'round')
                                for k in range(11)])

# ---- number fonts (styles 0 money, 1 gems, 2 stat changes, 3 clock) and the grade star
CHARS = '0123456789+-:'


def font(name, cw, ch, rgb):
    img = Image.new('RGBA', (cw * len(CHARS), ch), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    f = ImageFont.truetype(FONT, ch - 4)
    for i, c in enumerate(CHARS):
        l, t, r, b = d.textbbox((0, 0), c, font=f)
        d.text((i * cw + (cw - (r - l)) / 2 - l, (ch - (b - t)) / 2 - t), c, font=f, fill=rgb,
               stroke_width=1, stroke_fill=(0, 0, 0))
    img.save(os.path.join(OUT, name + '.png'), optimize=True)
    names.append(name)
    return len(names) - 1


fonts = [font('ui_font0', 12, 18, (255, 210, 0)), font('ui_font1', 12, 18, (80, 220, 255)),
         font('ui_font2', 12, 18, (120, 255, 120)), font('ui_font3', 16, 24, (255, 255, 255))]
star = Image.new('RGBA', (18, 9), (0, 0, 0, 0))
for cell, rgb in enumerate(((255, 200, 0), (255, 255, 200))):
    ImageDraw.Draw(star).regular_polygon((cell * 9 + 4.5, 4.5, 4.5), 5, fill=rgb)
star.save(os.path.join(OUT, 'ui_star.png'), optimize=True)
names.append('ui_star')


# ---- write ui.bin
def utf(s):
    b = s.encode('utf-8')
    return struct.pack('>H', len(b)) + b


def animation(actions):
    """One Animation record: a module per image used, frame 0 empty, then each distinct frame; unused actions play
    the empty frame."""
    used = sorted({p[0] for seqs in actions.values() for parts, _ in seqs for p in parts})
    out = struct.pack('>B', len(used)) + b''.join(utf(n) for n in used)
    out += struct.pack('>h', len(used))
    for i in used:
        w, h = Image.open(os.path.join(OUT, i + '.png')).size
        out += struct.pack('>Bhhhh', used.index(i), 0, 0, w, h)
    frames, table = [[]], {}
    for a in sorted(actions):
        table[a] = []
        for parts, delay in actions[a]:
            if parts not in frames:
                frames.append(parts)
            table[a].append((frames.index(parts), delay))
    out += struct.pack('>h', len(frames))
    for parts in frames:
        out += struct.pack('>B', len(parts))
        for img, dx, dy in parts:
            out += struct.pack('>hhhB', used.index(img), dx, dy, 0)
        out += struct.pack('>8h', *([0] * 8))
    count = max(actions) + 1
    out += struct.pack('>B', count)
    for a in range(count):
        seqs = table.get(a, [(0, 1)])
        out += struct.pack('>B', len(seqs))
        for frame, delay in seqs:
            out += struct.pack('>hBbbbB', frame, delay, 0, 0, 0, 0)
    return out


data = struct.pack('>h', len(names)) + b''.join(utf(n) for n in names)
data += struct.pack('>B', len(groups))
for g in range(len(groups)):
    blocks = groups[g]
    count = max(blocks) + 1 if blocks else 0
    data += struct.pack('>B', count)
    for i in range(count):
        rect, kind, imgs = blocks.get(i, ((0, 0, 0, 0), 0, []))
        data += struct.pack('>4hB', *rect, kind)
        if kind == 1:
            data += struct.pack('>B', len(imgs)) + b''.join(struct.pack('>h', k) for k in imgs)
    data += struct.pack('>B', 1 if g in anims else 0)
    if g in anims:
        data += animation(anims[g])
data += struct.pack('>B', len(fonts)) + b''.join(struct.pack('>h', f) + utf(CHARS) for f in fonts)
data += struct.pack('>h', len(names) - 1)
with open(os.path.join(OUT, 'ui.bin'), 'wb') as f:
    f.write(data)
print('ui.bin: %d bytes, %d images' % (len(data), len(names)))
