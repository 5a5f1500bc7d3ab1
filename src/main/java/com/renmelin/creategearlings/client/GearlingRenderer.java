/*
 * Draws the gearling entity from a cube list loaded once from a JSON model, using the textures of
 * another mod's blocks. Each cube's group name decides whether it is drawn for the entity's stage
 * and job and which pivot animates it. The render method wraps everything in one pose push, scales
 * model pixels down to blocks, and gives each cube its own push and pop. drawCube splits a cube
 * into six quads, and face derives UVs from each quad's edge lengths and the material's tile. An
 * assembly hint name tag is drawn last for unfinished gearlings that the player is looking at.
 */
package com.renmelin.creategearlings.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.renmelin.creategearlings.CreateGearlings;
import com.renmelin.creategearlings.entity.Gearling;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class GearlingRenderer extends EntityRenderer<Gearling> {
    /**
     * u and v are the tile's origin and size is its edge in texture pixels; face divides them by
     * 16 to get UV coordinates.
     */
    private record Material(ResourceLocation texture,float u,float v,float size){}
    private static Material material(String t,float u,float v,float s){return new Material(new ResourceLocation("create","textures/block/"+t+".png"),u,v,s);}
    /**
     * Indexed by the model's "mat" number; index 15 doubles as the dark material for unlit eyes
     * and core, and index 0 supplies the texture reported by m_5478_.
     */
    private static final Material[]MATERIALS={
            material("andesite_block",3,3,10),material("dark_metal_block",3,3,10),material("andesite_casing",4,4,8),
            material("copper_underside",3,3,10),material("brass_block",3,3,10),material("brass_block",3,3,10),
            material("smooth_dark_log_top",3,3,10),material("dark_metal_block",5,5,6),material("brass_block",5,5,2),
            material("zinc_block",3,3,10),material("copper_underside",3,3,10),material("copper/oxidized_copper_shingles",3,3,10),
            material("andesite_casing",0,0,16),material("andesite_casing",4,4,8),material("dark_metal_block",3,3,10),
            material("dark_metal_block",6,6,2)};
    /**
     * from and to are opposite corners in model pixels; group drives both visibility and
     * animation.
     */
    private record Cube(String group,int material,float[] from,float[] to){}
    private final List<Cube>cubes=new ArrayList<>();
    public GearlingRenderer(EntityRendererProvider.Context context){
        super(context);
        f_114477_=.35f;
        // The model is read once per renderer; an IOException becomes IllegalStateException, so a
        // missing model stops the renderer from being built. Each entry must have group, mat, from
        // and to.
        try(BufferedReader r=Minecraft.m_91087_().m_91098_().m_215597_(new ResourceLocation(CreateGearlings.MOD_ID,"models/entity/gearling.json"))){
            JsonArray array=JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("cubes");
            for(JsonElement e:array){
                JsonObject o=e.getAsJsonObject();
                cubes.add(new Cube(o.get("group").getAsString(),o.get("mat").getAsInt(),vector(o,"from"),vector(o,"to")));
            }
        }catch(IOException e){throw new IllegalStateException("Cannot load Gearling model",e);}
    }
    /**
     * Only the first three elements are read, as x, y, z.
     */
    private static float[]vector(JsonObject o,String key){JsonArray a=o.getAsJsonArray(key);return new float[]{a.get(0).getAsFloat(),a.get(1).getAsFloat(),a.get(2).getAsFloat()};}
    @Override public ResourceLocation m_5478_(Gearling e){return MATERIALS[0].texture();}
    @Override public void m_7392_(Gearling g,float yaw,float pt,PoseStack poses,MultiBufferSource buffers,int light){
        poses.m_85836_();
        poses.m_252781_(Axis.f_252436_.m_252977_(180-yaw));
        // 1/16 scale makes one model unit one sixteenth of a block.
        poses.m_85841_(.0625f,.0625f,.0625f);
        // Leg swing in degrees is the sine of walk position × 0.8, times walk speed × 4 capped at
        // 1, times 25; at speed 0.1 the peak is 0.4 × 25 = 10°.
        float swing=Mth.m_14031_(g.f_267362_.m_267590_(pt)*.8f)*Math.min(1,g.f_267362_.m_267711_(pt)*4)*25;
        // Eyes close for 5 ticks out of every 105
        boolean blink=g.f_19797_%105>=100;
        for(Cube c:cubes){
            String part=c.group();
            // Unassembled gearlings show only legs; job tools only appear for their job
            if(g.stage()==0&&!part.endsWith("leg"))continue;
            if(part.equals("carrier")&&g.job()!=1)continue;
            if((part.equals("stoker")||part.equals("shovel"))&&g.job()!=2)continue;
            if(part.equals("collector")&&g.job()!=3)continue;
            // The per-cube push keeps one part's pivot rotation from leaking into the next cube.
            poses.m_85836_();
            if(g.sitting())poses.m_85837_(0,-2.4,0);
            // The head rotates about y = 11. Its yaw is the interpolated head yaw relative to the
            // body, wrapped and clamped to ±40°; its pitch is clamped to ±15°, or fixed at 20°
            // when broken.
            if(part.equals("head")||part.equals("eyes")){poses.m_252880_(0,11,0);float look=Mth.m_14189_(pt,g.f_20886_,g.m_6080_());poses.m_252781_(Axis.f_252436_.m_252977_(-Mth.m_14036_(Mth.m_14177_(look-yaw),-40,40)));poses.m_252781_(Axis.f_252529_.m_252977_(-(g.broken()?20:Mth.m_14036_(g.m_146909_(),-15,15))));poses.m_252880_(0,-11,0);}
            // Legs pivot at y = 4.5 with left and right in opposite phase; sitting swings both
            // forward 90°.
            if(part.endsWith("leg")){poses.m_85837_(0,4.5,0);poses.m_252781_(Axis.f_252529_.m_252977_(g.sitting()?90:part.startsWith("left")?swing:-swing));poses.m_85837_(0,-4.5,0);}
            // Arms and shovel pivot at y = 9 with 0.6 of the swing, opposite to the leg on the
            // same side; sitting fixes them at 35°.
            if(part.endsWith("arm")||part.equals("shovel")){poses.m_252880_(0,9,0);poses.m_252781_(Axis.f_252529_.m_252977_(g.sitting()?35:part.startsWith("left")?-swing*.6f:swing*.6f));poses.m_252880_(0,-9,0);}
            // Eyes and core glow at full brightness once powered; otherwise they use the dark material 15
            boolean active=(part.equals("eyes")&&!blink||part.equals("core"))&&g.stage()>=2&&!g.broken();
            // Material 15 replaces the cube's own material for eyes during a blink or while
            // inactive, and for an inactive core.
            int material=part.equals("eyes")&&(blink||!active)||part.equals("core")&&!active?15:c.material();
            // 15728880 is full-bright packed light, so active parts ignore world lighting.
            drawCube(poses,buffers.m_6299_(RenderType.m_110458_(MATERIALS[material].texture())),c,material,active?15728880:light);
            poses.m_85849_();
        }
        poses.m_85849_();
        super.m_7392_(g,yaw,pt,poses,buffers,light);
        // The hint shows only below stage 3, when this gearling is the crosshair target and its
        // squared distance is between 4 and 64, meaning 2 to 8 blocks.
        if(g.stage()<3&&f_114476_.f_114359_==g&&f_114476_.m_114471_(g)>4&&f_114476_.m_114471_(g)<64)m_7649_(g,g.assemblyHint(),poses,buffers,light);
    }
    /**
     * Corners are listed so that p[0]→p[1] spans the face's width and p[0]→p[3] its height, which
     * face uses to size the UVs.
     */
    private void drawCube(PoseStack p,VertexConsumer c,Cube cube,int material,int light){
        float x1=cube.from()[0],y1=cube.from()[1],z1=cube.from()[2],x2=cube.to()[0],y2=cube.to()[1],z2=cube.to()[2];
        face(p,c,material,light,0,0,-1,new float[][]{{x2,y1,z1},{x1,y1,z1},{x1,y2,z1},{x2,y2,z1}});
        face(p,c,material,light,0,0,1,new float[][]{{x1,y1,z2},{x2,y1,z2},{x2,y2,z2},{x1,y2,z2}});
        face(p,c,material,light,-1,0,0,new float[][]{{x1,y1,z1},{x1,y1,z2},{x1,y2,z2},{x1,y2,z1}});
        face(p,c,material,light,1,0,0,new float[][]{{x2,y1,z2},{x2,y1,z1},{x2,y2,z1},{x2,y2,z2}});
        face(p,c,material,light,0,1,0,new float[][]{{x1,y2,z2},{x2,y2,z2},{x2,y2,z1},{x1,y2,z1}});
        face(p,c,material,light,0,-1,0,new float[][]{{x1,y1,z1},{x2,y1,z1},{x2,y1,z2},{x1,y1,z2}});
    }
    // UVs cover the face's edge length in pixels, clamped to the material's tile size, with a tiny inset against bleeding
    private void face(PoseStack poses,VertexConsumer buffer,int material,int light,float nx,float ny,float nz,float[][]p){
        Material m=MATERIALS[material];
        float width=(float)Math.sqrt(Math.pow(p[1][0]-p[0][0],2)+Math.pow(p[1][1]-p[0][1],2)+Math.pow(p[1][2]-p[0][2],2));
        float height=(float)Math.sqrt(Math.pow(p[3][0]-p[0][0],2)+Math.pow(p[3][1]-p[0][1],2)+Math.pow(p[3][2]-p[0][2],2));
        // For a 4-pixel-wide face on a material with u = 3 and size = 10, u runs from 3/16 to
        // 7/16; a 12-pixel face clamps to 10, and a 0.5-pixel face widens to 1.
        float u1=m.u()/16,v1=m.v()/16,u2=Math.min(m.size(),Math.max(1,width))/16,v2=Math.min(m.size(),Math.max(1,height))/16,inset=.0001f;
        // Corner 0 maps to the tile's bottom-left, so the texture's top lines up with the face's
        // upper edge.
        float[][]uv={{u1+inset,v1+v2-inset},{u1+u2-inset,v1+v2-inset},{u1+u2-inset,v1+inset},{u1+inset,v1+inset}};
        var pose=poses.m_85850_();
        // Vertices are white and carry no overlay, with their normals passed through the pose's
        // normal matrix.
        for(int i=0;i<4;i++)buffer.m_252986_(pose.m_252922_(),p[i][0],p[i][1],p[i][2]).m_6122_(255,255,255,255).m_7421_(uv[i][0],uv[i][1]).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(pose.m_252943_(),nx,ny,nz).m_5752_();
    }
}
