#!/usr/bin/env python3
"""Makes the plain placeholder art: each drawable the code names as one solid shape, and
src/main/assets/collages.zip (frames, masks, thumbnails, backgrounds, stickers, a font) from solid
colours and a font this machine has. Run from the project's root."""
import io, shutil, struct, zipfile, zlib

def png(w, h, rgba, circle=False):
    rows = b""
    for y in range(h):
        row = b"\0"
        for x in range(w):
            inside = not circle or (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (w / 2) ** 2
            row += bytes(rgba if inside else (0, 0, 0, 0))
        rows += row
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

RES = "src/main/res/"
icons = {"ic_notification": (63, 81, 181, 255), "ic_sticker_close": (229, 57, 53, 255),
         "ic_sticker_rotate": (30, 136, 229, 255), "ic_sticker_resize": (67, 160, 71, 255),
         "img_select": (255, 193, 7, 255), "img_text_add": (63, 81, 181, 255),
         "img_text_update": (0, 150, 136, 255)}
for name in ("addsticker", "addtext", "changebackground", "changebackgroundcolor"):
    icons["img_%s_normal" % name] = (0, 121, 107, 255)
    icons["img_%s_press" % name] = (255, 64, 129, 255)
for name, colour in icons.items():
    open(RES + "drawable/%s.png" % name, "wb").write(png(48, 48, colour, name.startswith("ic_sticker")))
open(RES + "mipmap-mdpi/ic_launcher.png", "wb").write(png(48, 48, (63, 81, 181, 255), True))

categories = ["WeightLossCollages", "MakeupCollages", "BodyBuildingCollages", "HairstyleCollages",
              "HomeMakeoverCollages"]
shades = [(239, 154, 154), (244, 143, 177), (159, 168, 218), (128, 203, 196), (255, 204, 128), (188, 170, 164)]
with zipfile.ZipFile("src/main/assets/collages.zip", "w", zipfile.ZIP_DEFLATED) as z:
    for c, cat in enumerate(categories):
        for p in range(6):
            colour = shades[(c + p) % 6] + (255,)
            z.writestr("collages/%s/thumb/%d.png" % (cat, p), png(120, 150, colour))
            z.writestr("collages/%s/frame/%d/img.png" % (cat, p), png(720, 900, colour))
            for s in ("s1", "s2"):
                z.writestr("collages/%s/frame/%d/%s.png" % (cat, p, s), png(300, 380, (255, 255, 255, 255)))
    for i, colour in enumerate(shades):
        z.writestr("collages/bg/bg%d.png" % i, png(180, 225, colour + (255,)))
    for i, colour in enumerate(shades[:4]):
        z.writestr("collages/sticker/sticker%d.png" % i, png(150, 150, colour + (255,), True))
    for font in ("DejaVuSans.ttf", "DejaVuSerif.ttf"):
        z.write("/usr/share/fonts/truetype/dejavu/" + font, "collages/font/" + font)
