"""Placeholder PNGs for CGame's own image fields (plain names in src/main/assets/bin), XHero.huiImage/hongImage
and the per-level Map backdrops. Run from the project root: /usr/bin/python3 tools/make_game_images.py
"""
import os
import sys
from PIL import Image, ImageDraw, ImageFont

sys.path.insert(0, os.path.dirname(__file__))
from art import placeholder, FONT

OUT = 'src/main/assets/bin'


def p(name, w, h, rgb, word=None, shape='rect', area=None):
    placeholder(os.path.join(OUT, name + '.png'), w, h, rgb, word, shape, area=area)


def digits(name, cw, ch, rgb):
    """An 11-cell strip '0123456789-' of cw x ch cells, one character per cell."""
    img = Image.new('RGBA', (cw * 11, ch), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    font = ImageFont.truetype(FONT, max(6, ch - 2))
    for i, c in enumerate('0123456789-'):
        l, t, r, b = d.textbbox((0, 0), c, font=font)
        d.text((i * cw + (cw - (r - l)) / 2 - l, (ch - (b - t)) / 2 - t), c, font=font, fill=rgb)
    img.save(os.path.join(OUT, name + '.png'), optimize=True)


# main menu overlays (drawn as show_gameMenu_Pause draws them)
p('diban', 360, 250, (40, 50, 90, 235), None, 'round')
p('abouttImg', 120, 30, (90, 160, 230), 'About')
p('shezhiImg', 120, 30, (90, 160, 230), 'Settings')
p('yinxiaoImg', 120, 30, (150, 120, 220), 'Audio')
p('fengImg8', 40, 40, (210, 50, 50), 'X', 'ellipse')
p('fengImg9', 40, 40, (110, 20, 20), 'X', 'ellipse')
p('fengImg10', 130, 36, (40, 170, 70), 'Music ON', 'round')
p('fengImg11', 130, 36, (110, 110, 110), 'Music OFF', 'round')
p('fengImg12', 130, 36, (40, 150, 170), 'Sound ON', 'round')
p('fengImg13', 130, 36, (110, 110, 110), 'Sound OFF', 'round')
# full-screen backdrops of the pause, defeat, pass and shop frames
p('pauseImage', 480, 320, (0, 0, 0, 140))
p('defeatImage', 480, 320, (60, 0, 0, 150))
p('vsImage', 480, 320, (0, 40, 60, 150))
p('shopImage', 480, 320, (70, 55, 35))
# fight
p('nengliangImg', 120, 24, (240, 220, 40), 'Low energy')
p('fangqiImg0', 90, 36, (120, 40, 40), 'Give up', 'round')
p('fangqiImg1', 90, 36, (200, 70, 70), 'Give up', 'round')
p('koImg', 160, 80, (230, 30, 30), 'KO')
digits('imgNumber', 10, 15, (255, 255, 255))
digits('imgNumber2', 12, 11, (255, 220, 60))
digits('imgNumber3', 25, 25, (255, 80, 40))
digits('imgNumber4', 12, 11, (120, 230, 80))
# shop
p('buyImg', 44, 20, (60, 160, 60), 'Owned')
p('lockImg', 44, 20, (90, 90, 90), 'Lock')
p('jiantouUpImg', 30, 30, (250, 200, 0), 'UP', 'ellipse')
p('jiantouDownImg', 30, 30, (250, 200, 0), 'DN', 'ellipse')
p('dianjiImg', 50, 24, (250, 140, 0), 'Tap', 'round')
for i in range(11):
    p('skillImg%d' % i, 40, 40, (200, 60, 200), 'S%d' % (i + 1))
    p('skillImg%d' % (i + 11), 100, 100, (150, 40, 150), 'Skill %d' % (i + 1))
for i in range(9):
    p('wepenImg%d' % i, 40, 40, (200, 120, 40), 'W%d' % (i + 1))
    p('wepenImg%d' % (i + 9), 100, 100, (150, 90, 30), 'Glove %d' % (i + 1))
    p('wepenImg%d' % (i + 18), 40, 40, (230, 160, 60), 'W%d' % (i + 1), 'round')
for i in range(14):
    p('lorigeImg%d' % i, 40, 40, (60, 120, 200), 'A%d' % (i + 1))
    p('lorigeImg%d' % (i + 14), 100, 100, (40, 90, 150), 'Armour %d' % (i + 1))
    p('lorigeImg%d' % (i + 28), 40, 40, (90, 150, 230), 'A%d' % (i + 1), 'round')
for i in range(6):
    p('posionImg%d' % i, 40, 40, (60, 180, 120), 'I%d' % (i + 1))
    p('posionImg%d' % (i + 6), 100, 100, (40, 130, 90), 'Item %d' % (i + 1))
    p('posionImg%d' % (i + 12), 40, 40, (90, 210, 150), 'I%d' % (i + 1), 'round')
# mode select cards: GameUI centres a 70x90 portrait on the story cards, so their number stands left of it
for i in range(10):
    word, area = ('Training', None) if i == 9 else ('%d' % (i + 1), (4, 10, 41, 80))
    p('levelOpenImg%d' % i, 160, 100, (200, 150, 50), word, 'round', area)
    p('levelLockImg%d' % i, 160, 100, (100, 100, 100), word, 'round', area)
for i in range(9):
    p('renOpenImg0_%d' % i, 70, 90, (230, 110, 90), 'Foe %d' % (i + 1), 'ellipse')
    p('renOpenImg1_%d' % i, 70, 90, (170, 90, 80), 'Foe %d' % (i + 1), 'ellipse')
    p('renLockImg0_%d' % i, 70, 90, (80, 80, 80), 'Locked', 'ellipse')
    p('renLockImg1_%d' % i, 70, 90, (60, 60, 60), 'Locked', 'ellipse')
    p('vsRenImg%d' % i, 140, 200, (200, 70, 60), 'Foe %d' % (i + 1), 'ellipse')
for i, word in enumerate(('Belt 1', 'Belt 2', 'Belt 3')):
    p('levelImg%d' % i, 60, 24, (240, 200 - 60 * i, 40), word, 'round')
for i in range(3):
    p('tiaozhanImgOpen0_%d' % i, 160, 100, (220, 80, 160), 'Challenge %d' % (i + 1), 'round')
    p('tiaozhanImgOpen1_%d' % i, 160, 100, (170, 60, 120), 'Challenge %d' % (i + 1), 'round')
    p('tiaozhanImgLock0_%d' % i, 160, 100, (100, 100, 100), 'Challenge %d' % (i + 1), 'round')
    p('tiaozhanImgLock1_%d' % i, 160, 100, (80, 80, 80), 'Challenge %d' % (i + 1), 'round')
p('xunlianImg', 160, 100, (60, 170, 200), 'Training', 'round')
# VS intro
p('vsYouImg', 100, 40, (60, 140, 230), 'YOU')
p('vsHeroImg', 140, 200, (60, 120, 220), 'Hero', 'ellipse')
p('vsZuoImg', 100, 40, (230, 80, 60), 'FOE')
p('vsBaozhaImg', 120, 120, (250, 200, 40), 'VS', 'ellipse')
# XHero overlays and the per-level Map backdrops (levels 0..12), crow frames and the ring floor
p('huiImage', 480, 320, (90, 90, 90, 110))
p('hongImage', 480, 320, (200, 0, 0, 90))
for i in range(13):
    p('mapbg%d' % i, 480, 320, (40 + 15 * i, 60, 110 - 5 * i), '%d' % (i + 1))
for i in range(3):
    p('crow%d' % i, 60, 40, (20, 20, 20), 'Crow', 'ellipse')
p('mapfloor', 480, 60, (120, 80, 40))

# shrink: 16-colour palettes are enough for one shape and a word
for f in os.listdir(OUT):
    path = os.path.join(OUT, f)
    if f.endswith('.png') and not f.startswith(('ui_', 'ani_')):
        Image.open(path).quantize(16, method=Image.Quantize.FASTOCTREE).save(path, optimize=True)
